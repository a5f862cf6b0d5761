/*
 * A SurfaceView that shows a logo spinning on a background thread. When the surface is created,
 * the logo is decoded and an AsyncRender loop is submitted to one single-thread executor shared by
 * all instances. The loop locks the canvas, clears it to white, adds 3 degrees of rotation around
 * the bitmap's centre and posts the frame, then repeats. When the surface is destroyed, the loop's
 * flag is cleared and its future is cancelled. Because the executor has only one thread, a second
 * view's loop waits until the first loop has ended.
 */
package in.dortarix.ec.sdk.activities.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import in.dortarix.ec.sdk.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RotatingDortarixLogo extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Static and single-threaded, so the render loops of all instances run one at a time, in
     * submission order.
     */
    private static final ExecutorService thread = Executors.newSingleThreadExecutor();
    private AsyncRender render;
    private Future renderFuture;

    public RotatingDortarixLogo(Context context) {
        super(context);
    }

    public RotatingDortarixLogo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotatingDortarixLogo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The surface is put above the window and given a translucent pixel format before the
        // holder callback is registered.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        super.onLayout(changed, left, top, right, bottom);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The logo is decoded again for each new surface, and AsyncRender scales it.
        render = new AsyncRender(surfaceHolder, BitmapFactory.decodeResource(getResources(), R.drawable.dortarix_logo_blue),
                getResources().getDisplayMetrics());
        renderFuture = thread.submit(render);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The loop never checks for interruption, so this volatile flag is what actually ends it;
        // cancel(true) only interrupts the thread.
        render.isEnabled = false;
        try {
            renderFuture.cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final class AsyncRender implements Runnable {
        private WeakReference<SurfaceHolder> holderRef;
        private Bitmap bitmap;
        private int hWidth;
        private int hHeight;
        private Matrix matrix = new Matrix();
        /**
         * Volatile, so the write made on the UI thread is seen by the render thread.
         */
        public volatile boolean isEnabled = true;

        public AsyncRender(SurfaceHolder holder, Bitmap bitmap, DisplayMetrics dm) {
            holderRef = new WeakReference<SurfaceHolder>(holder);

            // Converts 48dp to pixels; at density 2.0 that is 96px, which the halving below turns
            // into a pivot at (48, 48).
            hWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, dm);
            hHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, dm);
            Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, hWidth, hHeight, false);
            // Keep the half size as the rotation pivot.
            hWidth /= 2;
            hHeight /= 2;
            this.bitmap = bitmap2;
        }

        @Override
        public void run() {
            while (isEnabled) {
                // lockCanvas returns null while the surface is not available, and the loop simply
                // tries again.
                Canvas canvas = holderRef.get().lockCanvas();
                if (canvas != null) {
                    synchronized (holderRef.get()) {
                        canvas.drawColor(Color.WHITE);
                        // The matrix keeps its state between frames, so each frame adds 3 degrees
                        // and 120 frames make a full turn.
                        matrix.postRotate(3, hWidth, hHeight);
                        canvas.drawBitmap(bitmap, matrix, null);
                        // Unlocking posts the finished frame to the screen.
                        holderRef.get().unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }
}
