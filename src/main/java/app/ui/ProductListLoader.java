package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Reports the stories now on screen: the visible range of the settled list goes to a
 * StoryImpressionTask of the scroll listener's adapter.
 */
public final class ProductListLoader implements Runnable {
    public final ProductListScrollListener listener;
    public final RecyclerView recyclerView;
    public final List items;

    public ProductListLoader(ProductListScrollListener listener, RecyclerView recyclerView, List items) {
        this.listener = listener;
        this.recyclerView = recyclerView;
        this.items = items;
    }

    @Override
    public void run() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        new StoryImpressionTask(listener.owner, layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition(), items, recyclerView).run();
    }
}
