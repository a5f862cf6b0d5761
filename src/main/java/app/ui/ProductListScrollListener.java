/*
 * Starts a ProductListLoader for the list each time the RecyclerView stops scrolling, running it
 * on a worker thread instead of the main thread.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ProductListScrollListener extends RecyclerView.OnScrollListener {

    public final ProductDetailAdapter owner;
    public final List items;

    public ProductListScrollListener(ProductDetailAdapter owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    /**
     * On settle (idle) runs a ProductListLoader for the list on a single worker thread.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // A new single-thread executor is made for each idle event. Calling shutdown right
            // after execute lets the submitted loader finish, after which the executor accepts no
            // further tasks.
            ExecutorService loaderService = Executors.newSingleThreadExecutor();
            loaderService.execute(new ProductListLoader(this, recyclerView, items));
            loaderService.shutdown();
        }
    }
}
