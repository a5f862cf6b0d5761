/*
 * Runnable that clears the capturing flag on the activity reached through a
 * CameraImageSavedCallback. CameraPreviewNavigator posts it to the main thread's Handler.
 */
package zenvavex.ui;

public final class CameraCaptureResetTask implements Runnable {
    public final CameraImageSavedCallback task;

    public CameraCaptureResetTask(CameraImageSavedCallback cameraImageSavedCallback) {
        this.task = cameraImageSavedCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.task.activity.capturing = false;
    }
}
