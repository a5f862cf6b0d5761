/*
 * Turns per-activity resume and pause callbacks into app-level foreground and background events
 * for registered listeners. A resume fires onForeground only on a change from background. A pause
 * schedules a delayed main-thread check, which fires onBackground only if no resume has cancelled
 * it or cleared the paused flag in the meantime.
 */
package app.core2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zalvilix.purpllebase.PurplleApplication;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks foreground/background transitions from activity resume/pause events;
 * the app counts as backgrounded when no activity resumes within 500 ms of a pause.
 */
public final class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }

    public static AppForegroundTracker instance;

    public boolean foreground = false;
    /**
     * Set by each pause and cleared by each resume. The delayed check reads it to confirm that no
     * activity came back.
     */
    public boolean paused = true;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the most recently posted check so that a later resume or pause can cancel it.
     */
    public Runnable backgroundCheck;
    /**
     * A copy-on-write list lets listeners be added or removed while a notification loop is
     * iterating over it.
     */
    public final CopyOnWriteArrayList<ForegroundListener> listeners =
            new CopyOnWriteArrayList<>();

    /**
     * Lifecycle callbacks are registered only when the instance is first created, so repeated
     * calls add no duplicate registration.
     */
    public static AppForegroundTracker getInstance(PurplleApplication app) {
        if (instance == null) {
            instance = new AppForegroundTracker();
            app.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        paused = false;
        // The old state is captured before it is overwritten. Listeners therefore hear
        // onForeground once per return from background, not on every activity switch.
        boolean wasBackground = !foreground;
        foreground = true;

        // Cancelling the pending check means that a pause followed by a resume within the delay,
        // such as one activity replacing another, never reports background.
        if (backgroundCheck != null) {
            handler.removeCallbacks(backgroundCheck);
        }

        if (wasBackground) {
            for (ForegroundListener l : listeners) {
                try {
                    l.onForeground();
                } catch (Exception e) {
                    e.toString();
                }
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        paused = true;

        // Only one check is pending at a time, so the delay restarts from the latest pause.
        if (backgroundCheck != null) {
            handler.removeCallbacks(backgroundCheck);
        }

        handler.postDelayed(backgroundCheck = new Runnable() {
            @Override
            public final void run() {
                // Both flags must hold. foreground prevents a repeated onBackground, and paused
                // confirms that no resume ran since the check was posted.
                if (foreground && paused) {
                    foreground = false;
                    for (ForegroundListener l : listeners) {
                        try {
                            l.onBackground();
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                }
            }
        }, 500);
    }

    @Override public final void onActivityCreated(Activity a, Bundle b) {}
    @Override public final void onActivityStarted(Activity a) {}
    @Override public final void onActivityStopped(Activity a) {}
    @Override public final void onActivitySaveInstanceState(Activity a, Bundle b) {}
    @Override public final void onActivityDestroyed(Activity a) {}
}
