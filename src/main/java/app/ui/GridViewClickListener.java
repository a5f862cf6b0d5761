/*
 * Switches a thread-detail product widget to grid display when its toggle is tapped. It sets the
 * widget's view type to 0, removes the list spacing decoration, tells the inner product adapter to
 * use type 0, sets two columns, refreshes the toggle and logs a click-stream event.
 */
package app.ui;

import android.view.View;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.activity.ThreadDetailActivity;
import com.zalvilix.purplle.model.threadDetail.Widgets;

import app.model2.ProductDetails2;

public final class GridViewClickListener implements View.OnClickListener {
    public final ThreadDetailAdapter adapter;
    public final Widgets widgets;
    public final ThreadDetailAdapter.ThreadDetailViewHolder holder;
    @Override
    public final void onClick(View view) {
        // Tapping while the widget is already in grid mode (type 0) does nothing, so there is no
        // rebinding and no duplicate event.
        if (this.widgets.getViewType() != 0) {
            this.widgets.setViewType(0);
            this.holder.widgetList.removeItemDecoration(this.holder.itemDecoration);
            this.holder.productAdapter.defaultViewType = 0;
            this.holder.productAdapter.notifyDataSetChanged();
            // Two spans give the two-column grid, as opposed to the single span used for list
            // mode.
            this.holder.layoutManager.setSpanCount(2);
            ThreadDetailAdapter.updateViewToggle(this.widgets, this.holder);
            // The event carries the thread id and title held statically on ThreadDetailActivity,
            // together with this widget's id.
            ProductDetails2 event = AnalyticsTracker.newMetaTrackingEvent(null, null, "thread_detail", ThreadDetailActivity.threadId, ThreadDetailActivity.threadTitle, "view_type_grid", this.widgets.getWidgetId(), null, null);
            AnalyticsTracker.dispatchEvent(this.adapter.activity, event, "CLICK_STREAM");
        }
    }

    public GridViewClickListener(ThreadDetailAdapter threadDetailAdapter, Widgets widgets, ThreadDetailAdapter.ThreadDetailViewHolder threadDetailViewHolder) {
        this.adapter = threadDetailAdapter;
        this.widgets = widgets;
        this.holder = threadDetailViewHolder;
    }
}
