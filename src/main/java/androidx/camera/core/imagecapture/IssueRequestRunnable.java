/*
 * Runnable selected by mode. Mode 0 makes the TakePictureManagerImpl issue its next request, and
 * any other mode runs the VideoPreview's delayed task.
 */
package androidx.camera.core.imagecapture;

import app.playback.VideoPreview;

public final class IssueRequestRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public IssueRequestRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The mode must match the target's runtime type, or the cast throws.
        switch (this.mode) {
            case 0:
                ((TakePictureManagerImpl) this.target).issueNextRequest();
                return;
            default:
                ((VideoPreview) this.target).runDelayedTask();
                return;
        }
    }
}
