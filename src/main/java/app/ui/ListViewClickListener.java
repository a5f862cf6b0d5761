/*
 * Switches a thread-detail product widget to list display when its toggle is tapped. It sets view
 * type 3, adds the spacing decoration, uses a single column, tells the inner product adapter to
 * use type 3, refreshes the toggle and logs a click-stream event.
 */
package app.ui;

import android.view.View;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.activity.ThreadDetailActivity;
import com.zalvilix.purplle.model.threadDetail.Widgets;

import app.model2.ProductDetails2;

public final class ListViewClickListener implements View.OnClickListener {
    public final ThreadDetailAdapter adapter;
    public final Widgets widgets;
    public final ThreadDetailAdapter.ThreadDetailViewHolder holder;

    @Override
    public final void onClick(View view) {
        // Tapping while the widget is already in list mode (type 3) does nothing.
        if (this.widgets.getViewType() != 3) {
                this.widgets.setViewType(3);
            // The decoration is added only on the switch into list mode, so the guard above keeps
            // repeated taps from adding it a second time.
            this.holder.widgetList.addItemDecoration(this.holder.itemDecoration);
            this.holder.layoutManager.setSpanCount(1);
            this.holder.productAdapter.defaultViewType = 3;
            this.holder.productAdapter.notifyDataSetChanged();
            ThreadDetailAdapter.updateViewToggle(this.widgets, this.holder);
            // The event uses the thread id and title held statically on ThreadDetailActivity, plus
            // this widget's id.
            ProductDetails2 event = AnalyticsTracker.newMetaTrackingEvent(null, null, "thread_detail", ThreadDetailActivity.threadId, ThreadDetailActivity.threadTitle, "view_type_list", this.widgets.getWidgetId(), null, null);
            AnalyticsTracker.dispatchEvent(this.adapter.activity, event, "CLICK_STREAM");
        }
    }

    public ListViewClickListener(ThreadDetailAdapter threadDetailAdapter, Widgets widgets, ThreadDetailAdapter.ThreadDetailViewHolder threadDetailViewHolder) {
        this.adapter = threadDetailAdapter;
        this.widgets = widgets;
        this.holder = threadDetailViewHolder;
    }
}
