package app.ui;

import android.view.View;
import android.widget.TextView;

import com.zalvilix.purplle.R;

/**
 * The header's description after layout (getLineCount is 0 before that): six lines or fewer show
 * in full with no button; longer text is cut to six lines and shows the see-more button, as
 * SeeMoreRunnable does for ThreadDetailAdapter.
 */
public final class DescriptionLayoutRunnable implements Runnable {
    public final ThreadDetailAdapter2 adapter;
    public final ThreadDetailAdapter2.HeaderViewHolder holder;

    public DescriptionLayoutRunnable(ThreadDetailAdapter2 adapter, ThreadDetailAdapter2.HeaderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        TextView description = holder.description;
        TextView seeMoreButton = holder.seeMore;
        description.setVisibility(View.VISIBLE);
        if (description.getLineCount() <= 6) {
            seeMoreButton.setVisibility(View.GONE);
        } else {
            description.setMaxLines(6);
            seeMoreButton.setText(adapter.activity.getString(R.string.see_more_camel));
            seeMoreButton.setVisibility(View.VISIBLE);
        }
    }
}
