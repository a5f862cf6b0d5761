/*
 * Holds a constraint layout root with two buttons, an image and two text views; the constructor
 * stores them, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleButton;
import com.zalvilix.purpllebase.views.PurplleTextView;

public final class TwoButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both buttons share the PurplleButton type, so the positive one must be passed first in the
   * constructor; nothing here tells them apart.
   */
  @NonNull
  public final PurplleButton bvOutOfLimitCheckoutMainPositive;

  @NonNull
  public final PurplleButton btnOutOfLimitCheckoutMainNegative;

  @NonNull
  public final ImageView imgOutOfLimitCheckout;

  /**
   * The description and title text views also share a type, and the constructor takes them in
   * description-then-title order.
   */
  @NonNull
  public final PurplleTextView tvOutOfLimitCheckoutMainDescription;

  @NonNull
  public final PurplleTextView tvOutOfLimitCheckoutMainTitle;

  public TwoButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull PurplleButton bvOutOfLimitCheckoutMainPositive,
      @NonNull PurplleButton btnOutOfLimitCheckoutMainNegative,
      @NonNull ImageView imgOutOfLimitCheckout,
      @NonNull PurplleTextView tvOutOfLimitCheckoutMainDescription,
      @NonNull PurplleTextView tvOutOfLimitCheckoutMainTitle) {
    this.rootView = rootView;
    this.bvOutOfLimitCheckoutMainPositive = bvOutOfLimitCheckoutMainPositive;
    this.btnOutOfLimitCheckoutMainNegative = btnOutOfLimitCheckoutMainNegative;
    this.imgOutOfLimitCheckout = imgOutOfLimitCheckout;
    this.tvOutOfLimitCheckoutMainDescription = tvOutOfLimitCheckoutMainDescription;
    this.tvOutOfLimitCheckoutMainTitle = tvOutOfLimitCheckoutMainTitle;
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
