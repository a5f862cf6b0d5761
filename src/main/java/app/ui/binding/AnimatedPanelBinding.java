/*
 * Holds typed references to the views of one inflated layout: a root constraint layout, two nested
 * containers, a title, an icon, an animation view, seven numbered text views and a divider. The
 * constructor takes every view already resolved and stores each in a final field, so callers read
 * views directly instead of looking them up by id again. getRoot hands back the outermost layout
 * for attaching to a parent or setting as content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zalvilix.purpllebase.views.PurplleTextView;

public final class AnimatedPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout footerContainer;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final PurplleTextView textSeven;

    @NonNull
    public final PurplleTextView textFive;

    @NonNull
    public final PurplleTextView textFour;

    @NonNull
    public final PurplleTextView textOne;

    @NonNull
    public final PurplleTextView textSix;

    @NonNull
    public final PurplleTextView textThree;

    @NonNull
    public final PurplleTextView textTwo;

    @NonNull
    public final PurplleTextView titleText;

    /**
     * Parameter order differs from field declaration order: the content container comes before the
     * footer, the title and icon come before the numbered texts, and the divider comes last.
     * Callers must pass views by position in exactly this sequence, because swapping two views of
     * the same type compiles but binds the wrong widget.
     */
    public AnimatedPanelBinding(@NonNull ConstraintLayout root,
                                @NonNull ConstraintLayout contentContainer,
                                @NonNull ConstraintLayout footerContainer,
                                @NonNull PurplleTextView titleText,
                                @NonNull ImageView iconImage,
                                @NonNull LottieAnimationView loadingAnimation,
                                @NonNull PurplleTextView textOne,
                                @NonNull PurplleTextView textTwo,
                                @NonNull PurplleTextView textThree,
                                @NonNull PurplleTextView textFour,
                                @NonNull PurplleTextView textFive,
                                @NonNull PurplleTextView textSix,
                                @NonNull PurplleTextView textSeven,
                                @NonNull View divider) {
        this.root = root;
        this.contentContainer = contentContainer;
        this.footerContainer = footerContainer;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.loadingAnimation = loadingAnimation;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
