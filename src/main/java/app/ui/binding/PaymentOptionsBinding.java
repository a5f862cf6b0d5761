package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleTextView;

/**
 * View binding for a layout.
 */
public final class PaymentOptionsBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The view of this layout.
   */
  @NonNull
  public final CardView firstCard;

  /**
   * The view of this layout.
   */
  @NonNull
  public final CardView secondCard;

  /**
   * The view of this layout.
   */
  @NonNull
  public final AppCompatCheckBox firstCheckBox;

  /**
   * The view of this layout.
   */
  @NonNull
  public final AppCompatCheckBox secondCheckBox;

  /**
   * The view of this layout.
   */
  @NonNull
  public final LabelBinding includedLayout;

  /**
   * The view of this layout.
   */
  @NonNull
  public final AppCompatImageView icon;

  /**
   * The view of this layout.
   */
  @NonNull
  public final ConstraintLayout optionOne;

  /**
   * The view of this layout.
   */
  @NonNull
  public final ConstraintLayout optionTwo;

  /**
   * The view of this layout.
   */
  @NonNull
  public final ConstraintLayout optionThree;

  /**
   * The view of this layout.
   */
  @NonNull
  public final AppCompatImageView arrowIcon;

  /**
   * The view of this layout.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * The view of this layout.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * The view of this layout.
   */
  @NonNull
  public final PurplleTextView titleText;

  /**
   * The view of this layout.
   */
  @NonNull
  public final PurplleTextView subtitleText;

  /**
   * The view of this layout.
   */
  @NonNull
  public final PurplleTextView descriptionText;

  /**
   * The view of this layout.
   */
  @NonNull
  public final PurplleTextView actionText;

  /**
   * @see #getRoot()
   */
  public PaymentOptionsBinding(@NonNull ConstraintLayout root, @NonNull CardView firstCard,
      @NonNull CardView secondCard, @NonNull AppCompatCheckBox firstCheckBox,
      @NonNull AppCompatCheckBox secondCheckBox, @NonNull LabelBinding includedLayout,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout optionOne,
      @NonNull ConstraintLayout optionTwo, @NonNull ConstraintLayout optionThree,
      @NonNull AppCompatImageView arrowIcon, @NonNull LinearLayout container,
      @NonNull RecyclerView list, @NonNull PurplleTextView titleText,
      @NonNull PurplleTextView subtitleText, @NonNull PurplleTextView descriptionText,
      @NonNull PurplleTextView actionText) {
    // Stores all seventeen references exactly as passed, with no lookup or null check. Every field
    // is final and @NonNull, so the caller must supply each one.
    this.root = root;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    // includedLayout holds a LabelBinding object, not a View, so it cannot be added, hidden or
    // measured directly through this field.
    this.includedLayout = includedLayout;
    this.icon = icon;
    // optionOne, optionTwo, optionThree and root are all ConstraintLayout, so passing them in the
    // wrong order still compiles. The four PurplleTextView parameters are the same.
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.arrowIcon = arrowIcon;
    this.container = container;
    this.list = list;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.actionText = actionText;
  }

  /**
   * {@inheritDoc}
   *
   * @return The root view of this layout.
   */
  @NonNull
  @Override
  public final View getRoot() {
    // Returns root widened to View. Use the root field directly when ConstraintLayout-specific
    // methods are needed.
    return root;
  }
}
