/*
 * Runnable that calls notifyDataSetChanged on a product detail adapter, so a full refresh can be
 * posted to run later.
 */
package app.ui;

public final class NotifyDataSetChangedRunnable implements Runnable {
    public final ProductDetailAdapter adapter;

    public NotifyDataSetChangedRunnable(ProductDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.notifyDataSetChanged();
    }
}
