package app.tooltip;

import static org.junit.Assert.assertEquals;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Property;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tooltip's pulse drawable draws its ring at the radius its stroke animator drives. */
@RunWith(RobolectricTestRunner.class)
public class CirclePulseDrawableTest {

    @Test
    public void strokeRingIsDrawnAtTheAnimatedRadius() {
        CirclePulseDrawable drawable = new CirclePulseDrawable();
        drawable.fillPaint = new Paint();
        drawable.strokePaint = new Paint();
        drawable.radiusAnimator = ObjectAnimator.ofFloat(drawable,
                Property.of(CirclePulseDrawable.class, Float.class, "radius"), 0f);
        drawable.strokeAnimator = ObjectAnimator.ofFloat(drawable,
                Property.of(CirclePulseDrawable.class, Float.class, "strokeRadius"), 0f);
        drawable.setBounds(0, 0, 96, 60);
        drawable.strokeAnimator.end();

        List<Float> radii = new ArrayList<>();
        drawable.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                radii.add(radius);
            }
        });

        // Fill circle first, then the ring, both at half the shorter side once the pulse has run.
        assertEquals(30f, radii.get(0), 0f);
        assertEquals(30f, radii.get(1), 0f);
    }
}
