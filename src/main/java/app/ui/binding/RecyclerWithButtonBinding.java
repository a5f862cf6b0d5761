/*
 * Holds references to a layout with a recycler view, two image views, three text views, a button
 * and a nested RootOnlyBinding. The constructor stores them in declaration order, and getRoot
 * returns the outer constraint layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleButton;
import com.zalvilix.purpllebase.views.PurplleTextView;

/**
 * Layout that shows a recycler with a button.
 */
public final class RecyclerWithButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProductPlaceHolder;

  @NonNull
  public final ImageView imgProductPlaceHolderStroke;

  /**
   * A nested binding object rather than a view; its own root is reached through its getRoot.
   */
  @NonNull
  public final RootOnlyBinding itemAdded;

  @NonNull
  public final RecyclerView layoutRecycleLw;

  @NonNull
  public final PurplleButton lvButtonSliderLayoutAddtoCart;

  @NonNull
  public final PurplleTextView tvAddedTo;

  @NonNull
  public final PurplleTextView tvProcuctTitleLw;

  @NonNull
  public final PurplleTextView tvProductPriceStrip;

  /**
   * The two ImageView parameters are adjacent, as are the three PurplleTextView parameters, so
   * swapping within either group compiles and is not caught here.
   */
  public RecyclerWithButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgProductPlaceHolder, @NonNull ImageView imgProductPlaceHolderStroke,
      @NonNull RootOnlyBinding itemAdded, @NonNull RecyclerView layoutRecycleLw,
      @NonNull PurplleButton lvButtonSliderLayoutAddtoCart, @NonNull PurplleTextView tvAddedTo,
      @NonNull PurplleTextView tvProcuctTitleLw, @NonNull PurplleTextView tvProductPriceStrip) {
    this.rootView = rootView;
    this.imgProductPlaceHolder = imgProductPlaceHolder;
    this.imgProductPlaceHolderStroke = imgProductPlaceHolderStroke;
    this.itemAdded = itemAdded;
    this.layoutRecycleLw = layoutRecycleLw;
    this.lvButtonSliderLayoutAddtoCart = lvButtonSliderLayoutAddtoCart;
    this.tvAddedTo = tvAddedTo;
    this.tvProcuctTitleLw = tvProcuctTitleLw;
    this.tvProductPriceStrip = tvProductPriceStrip;
  }

  /**
   * Returns the outer constraint layout, not the recycler.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
