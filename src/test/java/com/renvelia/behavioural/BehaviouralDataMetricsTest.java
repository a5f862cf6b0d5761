package com.renvelia.behavioural;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Counters of one capture stay those of one capture when an earlier one ran on the same screen; a field shown later
 * counts with the earlier ones; a wheel's scroll counts.
 */
@RunWith(RobolectricTestRunner.class)
public class BehaviouralDataMetricsTest {

    @Test
    public void secondCaptureCountsEachDeletionOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        BehaviouralDataMetrics metrics = new BehaviouralDataMetrics();

        // The first capture attaches, then finishes and resets; the second starts with a reset too.
        metrics.attachTextWatchersToAllEditTexts(activity);
        metrics.resetAllCounters();
        metrics.resetAllCounters();
        metrics.attachTextWatchersToAllEditTexts(activity);

        field.setText("ab");
        field.getText().delete(1, 2);

        assertEquals(1, metrics.getBackspaceCount());
    }

    @Test
    public void typingInAnEarlierFieldKeepsALaterFieldsCharacters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout form = new LinearLayout(activity);
        EditText name = new EditText(activity);
        form.addView(name);
        activity.setContentView(form);
        BehaviouralDataMetrics metrics = new BehaviouralDataMetrics();
        metrics.attachTextWatchersToAllEditTexts(activity);

        // A second field shows on a later pass.
        EditText city = new EditText(activity);
        form.addView(city);
        metrics.attachTextWatchersToAllEditTexts(activity);

        city.setText("cd");
        name.setText("a");

        assertEquals(3, metrics.getKeystrokeCount());
    }

    @Test
    public void aWheelScrollDuringCaptureCounts() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = screen.get();
        BehaviouralDataMetrics metrics = new BehaviouralDataMetrics();
        metrics.captureBehaviouralAnalytics(activity, "u1", 60_000, result -> { });

        long now = SystemClock.uptimeMillis();
        MotionEvent scroll = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 10, 10, 0);
        scroll.setSource(InputDevice.SOURCE_MOUSE);
        activity.getWindow().getDecorView().dispatchGenericMotionEvent(scroll);

        assertEquals(1, metrics.getScrollCount());
        screen.destroy(); // ends the capture
    }
}
