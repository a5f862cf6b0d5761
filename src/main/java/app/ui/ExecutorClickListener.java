/*
 * On a tap, runs review-image tracking off the main thread, then synchronously reports the tap to
 * the owning review adapter's listener.
 */
package app.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorClickListener implements View.OnClickListener {
    public final int position;
    public final ArrayList items;
    public final ReviewAdapter2 owner;

    public ExecutorClickListener(ReviewAdapter2 owner, ArrayList items, int position) {
        this.owner = owner;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Each tap gets a new single-thread executor; shutdown still lets the already queued
        // tracking task run.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new ReviewImageTrackingRunnable(this, items, position));
        executor.shutdown();

        ReviewAdapter2 ownerResolved = owner;
        // The listener receives the adapter's own items list, while the tracking task receives the
        // list passed to this listener.
        ownerResolved.listener.onItemClick(view, position, ownerResolved.items);
    }
}
