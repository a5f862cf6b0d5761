/*
 * Tells the coupon adapter that the item at the position captured at construction has changed, so
 * that row refresh can run as a separate task.
 */
package app.ui;

public final class NotifyItemRunnable implements Runnable {
    public final CouponAdapter adapter;
    public final int position;

    public NotifyItemRunnable(CouponAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        adapter.notifyItemChanged(position);
    }
}
