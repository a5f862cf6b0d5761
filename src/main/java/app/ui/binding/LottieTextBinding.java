/*
 * Holds a constraint layout root with one image view, one Lottie animation view and one text view,
 * each set once by the constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zalvilix.purpllebase.views.PurplleTextView;

public final class LottieTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animGiftpackIconCartItemMultiVariantView;

  @NonNull
  public final ImageView imgDetailLayoutBundleBenefitIndicator;

  @NonNull
  public final PurplleTextView strPurpleRewardsPointsWon;

  /**
   * Takes the image view before the animation view, the reverse of the field declaration order.
   * Because the two types differ, a swapped call fails to compile rather than binding wrongly.
   */
  public LottieTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDetailLayoutBundleBenefitIndicator,
      @NonNull LottieAnimationView animGiftpackIconCartItemMultiVariantView,
      @NonNull PurplleTextView strPurpleRewardsPointsWon) {
    this.rootView = rootView;
    this.imgDetailLayoutBundleBenefitIndicator = imgDetailLayoutBundleBenefitIndicator;
    this.animGiftpackIconCartItemMultiVariantView = animGiftpackIconCartItemMultiVariantView;
    this.strPurpleRewardsPointsWon = strPurpleRewardsPointsWon;
  }

  /**
   * Returns the root constraint layout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
