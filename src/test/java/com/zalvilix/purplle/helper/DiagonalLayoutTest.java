/*
 * Measures and lays out a DiagonalLayout holding one TextView at 1080 wide and zero tall, then
 * draws it onto a 1080 by 10 bitmap, passing as long as drawing throws nothing and the height
 * stays 0.
 */
package com.zalvilix.purplle.helper;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppTest;

/** A diagonal layout laid out with no height yet still draws. */
@RunWith(RobolectricTestRunner.class)
public class DiagonalLayoutTest extends AppTest {

    @Test
    public void drawsBeforeItHasASize() {
        DiagonalLayout layout = new DiagonalLayout(app);
        layout.addView(new TextView(app));
        // EXACTLY 0 forces a zero height, the case drawing has to survive.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 0);
        // The canvas bitmap is 10 tall rather than 0 because Bitmap.createBitmap rejects a zero
        // width or height.
        layout.draw(new Canvas(Bitmap.createBitmap(1080, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(0, layout.getHeight());
    }
}
