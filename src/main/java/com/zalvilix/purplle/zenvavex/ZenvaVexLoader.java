/*
 * Runs a three-stage loading sequence on a Lottie view, a title text view and a subtitle text
 * view, then notifies a callback once the last stage has looped. playStage puts a fresh listener
 * on the Lottie view for the given stage. The listener's start hook sets the texts for stage 1 or
 * runs animateTransition for stages 2 and 3. Its repeat and end hooks count cycles and, when
 * enough have passed, load the next Lottie file and call playStage again. The calls share
 * cycleCount, finished, callback, transitionSet and dotsAnimator, so completeWithCallback works
 * before or after the final stage: it fires at once or on the next final-stage cycle.
 */
package com.zalvilix.purplle.zenvavex;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.zalvilix.purplle.R;

import zenvavex.ui.ResultAnimationEndListener;
import zenvavex.ui.ResultTextTypingAnimator;
import zenvavex.ui.TextSetOnStartListener;

public final class ZenvaVexLoader {

    /**
     * Notified after the final stage has looped, the animations have been torn down and the views
     * restored.
     */
    public interface LoaderCallback {
        void onComplete();
    }

    /**
     * The stage whose start hook shows the title with animated dots; it is also the lowest stage
     * playStage accepts.
     */
    private static final int ROTATIONAL_STATE = 1;
    private static final int ROTATIONAL_COUNT_START = 0;
    /**
     * Cycles, counting repeats and the end, that stages 1 and 2 must reach before the next stage
     * is loaded.
     */
    private static final int ROTATIONAL_MAX_COUNT = 2;

    /**
     * The last stage, which loops and sets finished on each cycle instead of advancing.
     */
    private static final int FINAL_IDLE_STATE = 3;

    @NonNull
    public final Context context;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    /**
     * animateTransition replaces this on every call, so completeWithCallback cancels the set that
     * is actually running.
     */
    @NonNull
    public AnimatorSet transitionSet;
    /**
     * Shared animator for the title dots, emitting 0 to 4; startDotsAnimation restarts it and
     * completion strips and cancels it.
     */
    @NonNull
    public final ValueAnimator dotsAnimator =
            ValueAnimator.ofInt(0, 4);
    /**
     * Stored even before the sequence finishes, so the stage-3 repeat hook can pass it back into
     * completeWithCallback.
     */
    @Nullable
    public LoaderCallback callback;
    /**
     * Cycles seen in the current stage; playStage sets it to 0 at the start of each stage.
     */
    @IntRange(from = ROTATIONAL_COUNT_START)
    public int cycleCount;
    /**
     * Set by the stage-3 listener; until then completeWithCallback only stores the callback.
     */
    public boolean finished;

    /**
     * Starts with an empty transition set, so completeWithCallback can cancel it even if no
     * transition has run.
     */
    public ZenvaVexLoader(@NonNull Context context,
                              @NonNull LottieAnimationView lottieView,
                              @NonNull TextView titleView,
                              @NonNull TextView subtitleView) {

        this.context = context;
        this.lottieView = lottieView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.transitionSet = new AnimatorSet();
    }

    /**
     * Stores the callback and returns if the sequence has not finished; the stage-3 hook later
     * calls back in with the stored callback. Once finished, it stops every animation this class
     * started, restores the views and calls onComplete right away.
     */
    public final void completeWithCallback(@NonNull LoaderCallback callback) {
        this.callback = callback;
        if (!finished) return;

        // Cancelling before resetViews stops the slide and fade animators from moving the views
        // after they are restored.
        transitionSet.cancel();
        // clears the listeners of the Lottie drawable's animator
        lottieView.removeAllAnimatorListeners();
        // Drops the typing listener before stopping the dots, so nothing rewrites the title after
        // the reset.
        dotsAnimator.removeAllUpdateListeners();
        dotsAnimator.cancel();

        resetViews();

        cycleCount = 0;
        callback.onComplete();
    }

    /**
     * Undoes what animateTransition moved and faded: the title goes back to zero offset, fully
     * opaque and visible. The subtitle is hidden at alpha 0 with the preparing text.
     */
    public final void resetViews() {
        titleView.setTranslationX(0f);
        titleView.setAlpha(1f);
        titleView.setVisibility(View.VISIBLE);

        subtitleView.setVisibility(View.GONE);
        subtitleView.setTranslationX(0f);
        subtitleView.setAlpha(0f);
        subtitleView.setText(context.getString(R.string.preparing));
    }

    /**
     * Builds and starts one 200 ms transition. textView fades out over 100 ms, then fades back in
     * with a TextSetOnStartListener holding subtitleMsg. Meanwhile the title slides left and fades
     * out, and the subtitle fades in while sliding left. The subtitle animator's end listener is
     * given the loader, the title view and finalTitle.
     */
    @SuppressWarnings("deprecation")
    public static void animateTransition(
            @NonNull ZenvaVexLoader loader,
            @NonNull String finalTitle,
            @NonNull TextView textView,
            @NonNull String subtitleMsg) {

        AnimatorSet transitionSet = loader.transitionSet;
        TextView titleView = loader.titleView;
        TextView subtitleView = loader.subtitleView;

        WindowManager windowManager = (WindowManager) loader.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        Point screenSize = new Point();
        // From API 30 the width is the window bounds minus the system bar insets, counted even
        // while the bars are hidden. An exception here, or an older release, falls back to the
        // display's real size, which includes the bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
                Insets insets = metrics.getWindowInsets()
                        .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

                screenSize.x = metrics.getBounds().width() - insets.left - insets.right;
                screenSize.y = metrics.getBounds().height() - insets.top - insets.bottom;
            } catch (Exception e) {
                display.getRealSize(screenSize);
            }
        } else {
            display.getRealSize(screenSize);
        }

        // Example: a 1080 px window gives 540, so a 400 px title ends at translationX -940 and a
        // 300 px subtitle ends at -690.
        float halfCenter = screenSize.x / 2f;

        PropertyValuesHolder titleSlideOutAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f);
        PropertyValuesHolder titleSlideOutTranslationX =
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, -(halfCenter + titleView.getWidth()));

        ObjectAnimator titleSlideOutAnimator = ObjectAnimator.ofPropertyValuesHolder(
                titleView,
                titleSlideOutTranslationX,
                titleSlideOutAlpha
        ).setDuration(200);

        // resetViews leaves the subtitle GONE, so it must be made visible at alpha 0 before its
        // fade-in can show anything.
        subtitleView.setVisibility(View.VISIBLE);
        subtitleView.setAlpha(0f);

        PropertyValuesHolder subtitleSlideInAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f);
        PropertyValuesHolder subtitleSlideInTranslationX =
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, -(halfCenter + subtitleView.getWidth() / 2f));

        ObjectAnimator subtitleSlideInAnimator = ObjectAnimator.ofPropertyValuesHolder(
                subtitleView,
                subtitleSlideInTranslationX,
                subtitleSlideInAlpha
        ).setDuration(200);

        subtitleSlideInAnimator.addListener(new ResultAnimationEndListener(
                loader,
                subtitleSlideInAnimator,
                titleView,
                finalTitle));

        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(
                textView,
                View.ALPHA,
                1f, 0f
        ).setDuration(100);

        Animator fadeInAnimator = ObjectAnimator.ofFloat(
                textView,
                View.ALPHA,
                0f, 1f
        ).setDuration(100);

        fadeInAnimator.addListener(new TextSetOnStartListener(textView, subtitleMsg));

        // Any transition still running is stopped and its set replaced with a fresh one before the
        // next one starts.
        transitionSet.cancel();
        transitionSet = new AnimatorSet();
        // Written back to the loader, so the next transition and completeWithCallback cancel this
        // set rather than the old one.
        loader.transitionSet = transitionSet;
        // All timing hangs off fadeOutAnimator: both slides start with it, and fadeInAnimator
        // starts when it ends at 100 ms.
        transitionSet.play(fadeOutAnimator).before(fadeInAnimator)
                .with(titleSlideOutAnimator)
                .with(subtitleSlideInAnimator);

        transitionSet.start();
    }

    // stage 1 = uploading, 2 = analyzing, 3 = preparing
    public final void playStage(
            @NonNull TextView textView,
            @IntRange(from = ROTATIONAL_STATE, to = FINAL_IDLE_STATE) int stage,
            int repeatCount) {

        // Starts one stage: resets the count, replaces the Lottie listeners with one bound to this
        // stage and textView, applies repeatCount and plays. The listener moves on by calling
        // playStage from its own hooks.
        cycleCount = ROTATIONAL_COUNT_START;

        // This method is re-entered from the previous stage's listener; without clearing, that
        // listener would keep counting and advance again.
        lottieView.removeAllAnimatorListeners();
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {
                Context context = ZenvaVexLoader.this.context;
                // Stage 1 sets its texts directly; stages 2 and 3 switch titles and subtitles
                // through the animated transition.
                if (stage == ROTATIONAL_STATE) {
                    titleView.setVisibility(View.VISIBLE);
                    startDotsAnimation(titleView, context.getString(R.string.uploading));
                    textView.setText(context.getString(R.string.uploading_subtitle));
                    textView.setVisibility(View.VISIBLE);

                } else if (stage == 2) {
                    animateTransition(
                            ZenvaVexLoader.this,
                            context.getString(R.string.analyzing),
                            textView,
                            context.getString(R.string.analyzing_subtitle));

                } else if (stage == FINAL_IDLE_STATE) {
                    animateTransition(
                            ZenvaVexLoader.this,
                            context.getString(R.string.preparing),
                            textView,
                            context.getString(R.string.preparing_subtitle));
                }
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                // A finished run counts as one more cycle. With repeat count 1, the first repeat
                // gives 1 and returns, and the end gives 2 and advances.
                onAnimationRepeat(animator);
            }

            // A cancelled run is not counted as a cycle.
            @Override
            public void onAnimationCancel(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {
                LottieAnimationView lottieView = ZenvaVexLoader.this.lottieView;
                cycleCount += 1;

                // earlier stages advance only after enough cycles; the last one reacts on every cycle
                if (cycleCount < ROTATIONAL_MAX_COUNT && stage != FINAL_IDLE_STATE) {
                    return;
                }

                // Each branch loads the next stage's Lottie file before playStage starts it. Stage
                // 2 gets one repeat, and stage 3 gets -1, which repeats indefinitely.
                if (stage == ROTATIONAL_STATE) {
                    lottieView.setAnimation(R.raw.skin_analyser_analyzing);
                    playStage(textView, 2, 1);

                } else if (stage == 2) {
                    lottieView.setAnimation(R.raw.skin_analyser_preparing);
                    playStage(textView, FINAL_IDLE_STATE, -1);

                } else if (stage == FINAL_IDLE_STATE) {
                    // Set on every stage-3 cycle. With no callback stored yet, a later
                    // completeWithCallback call finishes at once.
                    finished = true;
                    if (callback != null) {
                        completeWithCallback(callback);
                    }
                }
            }
        });

        lottieView.setRepeatCount(repeatCount);
        lottieView.playAnimation();
    }

    /**
     * Restarts the shared dot animator for textView. Old listeners are cleared and it is cancelled
     * first, so only the new ResultTextTypingAnimator holding baseText receives the 0 to 4 values.
     * Each pass takes 1000 ms and repeats forever.
     */
    public final void startDotsAnimation(@NonNull TextView textView, @NonNull String baseText) {
        dotsAnimator.removeAllUpdateListeners();
        dotsAnimator.cancel();
        dotsAnimator.setRepeatCount(ValueAnimator.INFINITE);
        dotsAnimator.setDuration(1000);

        dotsAnimator.addUpdateListener(new ResultTextTypingAnimator(
                this,
                textView,
                baseText));
        dotsAnimator.start();
    }
}
