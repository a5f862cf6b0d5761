package app.shop.main.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalvilix.purplle.fragment.BrowsePagerItemFragment;

/**
 * Spans of the magazine tab's two-column grid: the first tile, every third one, the loading row
 * (type 1) and the banner (type 3) take the full row; the others pair up.
 */
public final class ThreadSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final BrowsePagerItemFragment fragment;

    public ThreadSpanSizeLookup(BrowsePagerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        int type = fragment.threads.get(position).getType();
        return (position % 3 == 0 || type == 1 || type == 3) ? 2 : 1;
    }
}
