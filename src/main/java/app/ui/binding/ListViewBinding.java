/*
 * Holds typed references to a layout built from a button, a text view, two list views, two linear
 * layouts, a plain divider view and an inner constraint layout. The constructor stores them
 * unchanged, and getRoot returns the outer layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleButton;
import com.zalvilix.purpllebase.views.PurplleTextView;

/**
 * Binding that holds a button and two list views.
 */
public final class ListViewBinding implements ViewBinding {
  /**
   * clConfirmBuy has this same type, so the two must not be swapped when calling the constructor;
   * nothing here tells them apart.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PurplleButton buttonLlConfirmBuy;

  @NonNull
  public final ConstraintLayout clConfirmBuy;

  @NonNull
  public final PurplleTextView elitesConfirmBuyText;

  @NonNull
  public final ListView firstvalue;

  @NonNull
  public final ListView lvProductListCart;

  @NonNull
  public final LinearLayout lvSliderLinearLayoutConfirmBuy;

  @NonNull
  public final LinearLayout lvViewLinearLayoutConfirmBuy;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View pcConfirmBuyDivider;

  /**
   * Stores the nine references in parameter order. Both ListView parameters are adjacent, as are
   * both LinearLayout parameters, so positional mix-ups within either pair compile and go
   * unnoticed.
   */
  public ListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PurplleButton buttonLlConfirmBuy, @NonNull ConstraintLayout clConfirmBuy,
      @NonNull PurplleTextView elitesConfirmBuyText, @NonNull ListView firstvalue,
      @NonNull ListView lvProductListCart,
      @NonNull LinearLayout lvSliderLinearLayoutConfirmBuy,
      @NonNull LinearLayout lvViewLinearLayoutConfirmBuy, @NonNull View pcConfirmBuyDivider) {
    this.rootView = rootView;
    this.buttonLlConfirmBuy = buttonLlConfirmBuy;
    this.clConfirmBuy = clConfirmBuy;
    this.elitesConfirmBuyText = elitesConfirmBuyText;
    this.firstvalue = firstvalue;
    this.lvProductListCart = lvProductListCart;
    this.lvSliderLinearLayoutConfirmBuy = lvSliderLinearLayoutConfirmBuy;
    this.lvViewLinearLayoutConfirmBuy = lvViewLinearLayoutConfirmBuy;
    this.pcConfirmBuyDivider = pcConfirmBuyDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
