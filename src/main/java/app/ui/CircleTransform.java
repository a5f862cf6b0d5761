/*
 * Picasso transformation that turns each loaded image into a circle whose diameter is the shorter
 * side. The crop, the shader paint and the circle draw all happen in one pass for each image.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Crops a bitmap to a centred square and draws it as a circle.
 */
public final class CircleTransform implements Transformation {

    @Override
    public final Bitmap transform(Bitmap bitmap) {
        // Example: a 300x200 bitmap gives size 200, an x offset of 50 and a y offset of 0, so the
        // middle 200x200 square is kept.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());

        int x = (bitmap.getWidth() - size) / 2;
        int y = (bitmap.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(bitmap, x, y, size, size);
        // Picasso expects the input to be recycled when a different bitmap is returned. The
        // identity check skips this when the crop handed back the source itself, which is then
        // recycled once further down.
        if (squaredBitmap != bitmap) {
            bitmap.recycle();
        }

        Bitmap output = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The radius is half the square side, so a 200 square draws a circle of radius 100 centred
        // at (100, 100).
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        squaredBitmap.recycle();
        return output;
    }

    /** The same crop for every bitmap, so one cache key. */
    @Override
    public final String key() {
        return "circle";
    }
}
