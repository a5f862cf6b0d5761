/*
 * Reports a tap on a filter tag to the EliteMessageSource adapter's listener. It passes the tapped
 * view, the row's position at tap time and the FilterTag fixed when the listener was created.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.Item.FilterTag;

public final class FilterTagClickListener implements View.OnClickListener {

    public final EliteMessageSource adapter;
    public final EliteMessageSource.TagViewHolder holder;
    public final FilterTag filterTag;

    public FilterTagClickListener(EliteMessageSource adapter, EliteMessageSource.TagViewHolder holder, FilterTag filterTag) {

        this.adapter = adapter;
        this.holder = holder;
        this.filterTag = filterTag;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, holder.getAdapterPosition(), filterTag);
    }
}
