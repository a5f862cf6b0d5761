/*
 * Wraps a review adapter's full data refresh in a Runnable so it can be posted and run at a later
 * time.
 */
package app.ui;

public final class AdapterRefreshRunnable implements Runnable {
    public final ReviewAdapter2 adapter;

    public AdapterRefreshRunnable(ReviewAdapter2 adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.notifyDataSetChanged();
    }
}
