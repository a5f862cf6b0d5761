/*
 * Retries video auto-play for a product gallery adapter. Each run calls startAutoPlay and
 * increments the adapter's retry count. While fewer than six attempts have run and the shared
 * player is not already on this product, it posts a fresh copy of itself 350 ms later. The
 * adapter's autoPauseTask field points at the single pending task, so the previous one can be
 * removed before a new one is posted.
 */
package app.ui;

import android.os.Handler;

import app.playback.VideoPlayerManager;

public final class DelayedRetryTask implements Runnable {
    public final ProductGalleryAdapter owner;

    public DelayedRetryTask(ProductGalleryAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void run() {
        ProductGalleryAdapter adapter = this.owner;
        try {
            // The chain stops at once if the adapter is paused or its item is no longer the
            // current video.
            if (!adapter.isResumed) {
                return;
            }

            if (!adapter.isCurrentVideo()) {
                return;
            }

            adapter.retryCount++;
            adapter.startAutoPlay();
            // The count is checked after the increment, so the sixth run (count 6) plays but does
            // not reschedule.
            if (adapter.retryCount < 6) {
                String productId = adapter.productId;
                if (productId != null) {
                    VideoPlayerManager.Companion manager = VideoPlayerManager.Companion;
                    // If the player's currentTitle already equals this productId, playback has
                    // taken hold and no further retry is queued.
                    if (productId.equals(manager.getInstance().hasPlayer() ? manager.getInstance().currentTitle : null)) {
                        return;
                    }
                }

                Handler handler = adapter.handler;
                try {
                    DelayedRetryTask pendingTask = adapter.autoPauseTask;
                    if (pendingTask != null) {
                        handler.removeCallbacks(pendingTask);
                        adapter.autoPauseTask = null;
                    }
                } catch (Exception ignored) {
                    // removing the previous callback is best effort
                }

                // The field is assigned before posting, so it always names the task now pending.
                handler.postDelayed(adapter.autoPauseTask = new DelayedRetryTask(adapter), 350L);
            }
        } catch (Exception ignored) {
            // the pending task is cleared in finally
        } finally {
            // This clears the field only when it still points at this task; a successor assigned
            // above is left in place.
            if (adapter.autoPauseTask == this) {
                adapter.autoPauseTask = null;
            }
        }
    }
}
