/*
 * Delayed gallery task that resumes video playback only when the gallery is still resumed and
 * showing a video.
 */
package app.ui;

import app.playback.VideoPlayerHelper;

public final class ResetPendingTaskRunnable implements Runnable {
    public final ProductGalleryAdapter owner;

    public ResetPendingTaskRunnable(ProductGalleryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ProductGalleryAdapter owner = this.owner;
        try {
            if (!owner.isResumed || !owner.isCurrentVideo()) {
                return;
            }

            VideoPlayerHelper.resume();
        } catch (Exception ignored) {
        } finally {
            // This sits in finally, so the pending task is cleared even after an early return or
            // an exception.
            owner.setAutoPlayTask(null);
        }
    }
}
