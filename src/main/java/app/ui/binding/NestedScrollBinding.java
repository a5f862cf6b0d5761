/*
 * Composes a scrollable page from a nested scroll view, one text view and seven nested bindings of
 * seven different binding types. Callers reach the views of each section through that nested
 * binding's own fields. getRoot returns the outer constraint layout, not the NestedScrollView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleTextView;

public final class NestedScrollBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GridBinding clMasterDetail;

  @NonNull
  public final ImageCarouselBinding gamesToolbar;

  @NonNull
  public final ListSectionBinding mvCardViewSliderSold;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ReviewSectionBinding reviewSection;

  @NonNull
  public final SummaryBinding scrollableLowerLayout;

  @NonNull
  public final TextListBinding stackSummaryCharges;

  @NonNull
  public final PurplleTextView tvProductsName;

  @NonNull
  public final TextRecyclerBinding viewDot4;

  /**
   * tvProductsName is the third parameter though it is declared near the end, and nestedScrollView
   * sits among the nested bindings. Every parameter has a distinct type, so a misordered call
   * fails to compile.
   */
  public NestedScrollBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridBinding clMasterDetail, @NonNull PurplleTextView tvProductsName,
      @NonNull ImageCarouselBinding gamesToolbar, @NonNull ListSectionBinding mvCardViewSliderSold,
      @NonNull ReviewSectionBinding reviewSection, @NonNull SummaryBinding scrollableLowerLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextListBinding stackSummaryCharges,
      @NonNull TextRecyclerBinding viewDot4) {
    this.rootView = rootView;
    this.clMasterDetail = clMasterDetail;
    this.gamesToolbar = gamesToolbar;
    this.mvCardViewSliderSold = mvCardViewSliderSold;
    this.nestedScrollView = nestedScrollView;
    this.reviewSection = reviewSection;
    this.scrollableLowerLayout = scrollableLowerLayout;
    this.stackSummaryCharges = stackSummaryCharges;
    this.tvProductsName = tvProductsName;
    this.viewDot4 = viewDot4;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
