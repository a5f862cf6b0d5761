/*
 * Runnable that refreshes a whole story detail adapter when run, so the refresh can be posted for
 * later.
 */
package app.ui;

public final class NotifyDataSetChangedRunnable2 implements Runnable {
    public final StoryDetailAdapter adapter;

    public NotifyDataSetChangedRunnable2(StoryDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        this.adapter.notifyDataSetChanged();
    }
}
