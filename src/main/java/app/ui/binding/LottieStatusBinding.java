/*
 * Groups the views of one layout that mixes direct widgets with two nested bindings, so one
 * instance gives access to both the top-level widgets and the contents of included layouts. Nested
 * bindings are stored as binding objects rather than views, and their root views are reached
 * through their own getRoot methods. getRoot here returns the outer constraint layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zalvilix.purpllebase.views.PurplleButton;
import com.zalvilix.purpllebase.views.PurplleTextView;

public final class LottieStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PurplleTextView enterOTPLabel;

  /**
   * Constraint Group references: changing a Group's visibility applies to every view the Group
   * references in the layout.
   */
  @NonNull
  public final Group gpPasswordProductDesc;

  @NonNull
  public final Group gpPasswordProductList;

  @NonNull
  public final ImageView imgBarCodeScanner;

  /**
   * A nested RecommendationBinding; when built through its bind method, all of its required
   * children have already been checked.
   */
  @NonNull
  public final RecommendationBinding lottieAnimationLayout;

  @NonNull
  public final EliteGiftItemBinding masterDetailLayout;

  /**
   * Typed as LottieAnimationView, so animation calls apply to it directly.
   */
  @NonNull
  public final LottieAnimationView nestedSV;

  @NonNull
  public final ProgressBar progressBarCartDetailLayout;

  @NonNull
  public final PurplleTextView rootMaterialCardView;

  @NonNull
  public final PurplleTextView strAddedSuccessfully;

  @NonNull
  public final PurplleTextView tvGotoOrderDetail;

  @NonNull
  public final PurplleButton verifyOTPButton;

  /**
   * Parameter order differs from field order: enterOTPLabel comes ninth, after
   * progressBarCartDetailLayout. Positional callers must therefore follow this signature, and the
   * four adjacent PurplleTextView parameters can be swapped without a compile error.
   */
  public LottieStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gpPasswordProductDesc,
      @NonNull Group gpPasswordProductList, @NonNull ImageView imgBarCodeScanner,
      @NonNull RecommendationBinding lottieAnimationLayout,
      @NonNull EliteGiftItemBinding masterDetailLayout, @NonNull LottieAnimationView nestedSV,
      @NonNull ProgressBar progressBarCartDetailLayout, @NonNull PurplleTextView enterOTPLabel,
      @NonNull PurplleTextView rootMaterialCardView, @NonNull PurplleTextView strAddedSuccessfully,
      @NonNull PurplleTextView tvGotoOrderDetail, @NonNull PurplleButton verifyOTPButton) {
    this.rootView = rootView;
    this.enterOTPLabel = enterOTPLabel;
    this.gpPasswordProductDesc = gpPasswordProductDesc;
    this.gpPasswordProductList = gpPasswordProductList;
    this.imgBarCodeScanner = imgBarCodeScanner;
    this.lottieAnimationLayout = lottieAnimationLayout;
    this.masterDetailLayout = masterDetailLayout;
    this.nestedSV = nestedSV;
    this.progressBarCartDetailLayout = progressBarCartDetailLayout;
    this.rootMaterialCardView = rootMaterialCardView;
    this.strAddedSuccessfully = strAddedSuccessfully;
    this.tvGotoOrderDetail = tvGotoOrderDetail;
    this.verifyOTPButton = verifyOTPButton;
  }

  /**
   * Returns only the outer layout; views inside the nested bindings are reached through those
   * fields.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
