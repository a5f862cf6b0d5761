package app.shop.main.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.fragment.BrowsePagerItemFragment;

/**
 * Pagination of the magazine tab: when the trailing loading row (type 1) comes into view, the next
 * page is requested once (isPaginating stays set until its response).
 */
public final class ThreadScrollListener extends RecyclerView.OnScrollListener {
    public final BrowsePagerItemFragment fragment;

    public ThreadScrollListener(BrowsePagerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int last = fragment.threads.size() - 1;
        if (dy <= 0 || fragment.isPaginating || last < 0 || fragment.threads.get(last).getType() != 1) {
            return;
        }
        if (fragment.gridLayoutManager.findLastVisibleItemPosition() >= last) {
            fragment.isPaginating = true;
            fragment.currentPage++;
            fragment.loadThreads();
        }
    }
}
