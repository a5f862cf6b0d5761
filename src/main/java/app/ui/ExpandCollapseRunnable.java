/*
 * Collapses a thread header's content text to six lines and shows a "see more" label only when the
 * text is longer, using the holder's content and label views and the host's activity for the
 * string.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.zalvilix.purplle.R;

public final class ExpandCollapseRunnable implements Runnable {
    public final ThreadDetailAdapter2.HeaderViewHolder holder;
    public final ThreadDetailAdapter2 host;
    public ExpandCollapseRunnable(ThreadDetailAdapter2 host, ThreadDetailAdapter2.HeaderViewHolder holder) {
        this.host = host;
        this.holder = holder;
    }

    @Override
    public void run() {
        final TextView showMore = holder.seeMoreText;
        holder.contentText.setVisibility(View.VISIBLE);
        // The line count comes from the text's last layout, so this only works after layout. Text
        // of exactly 6 lines keeps full height and hides the label, while 7 lines is cut to 6 and
        // shows it.
        if (holder.contentText.getLineCount() <= 6) {
            showMore.setVisibility(View.GONE);
        } else {
            holder.contentText.setMaxLines(6);
            showMore.setText(host.activity.getString(R.string.see_more_camel));
            showMore.setVisibility(View.VISIBLE);
        }
    }
}
