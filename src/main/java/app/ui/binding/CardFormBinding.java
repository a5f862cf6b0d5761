package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalvilix.purpllebase.views.PurplleEditText;
import com.zalvilix.purpllebase.views.PurplleTextView;

/**
 * View binding for a layout.
 */
public final class CardFormBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  public final ConstraintLayout root;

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
  public final ImageView icon;

  /**
   * The view of this layout.
   */
  @NonNull
  public final PurplleTextView labelText;

  /**
   * The view of this layout.
   */
  @NonNull
  public final PurplleEditText inputField;

  /**
   * The view of this layout.
   */
  @NonNull
  public final MaterialCardView inputCard;

  /**
   * The view of this layout.
   */
  @NonNull
  public final PurplleTextView errorText;

  /**
   * The view of this layout.
   */
  @NonNull
  public final MaterialCardView buttonCard;

  /**
   * The view of this layout.
   */
  @NonNull
  public final PurplleTextView buttonText;

  /**
   * The other login options, which the phone field's watcher shows again on an edit.
   */
  public final View extraOptionsLayout;

  /**
   * @see #getRoot()
   */
  public CardFormBinding(@NonNull ConstraintLayout root, @NonNull PurplleTextView titleText,
      @NonNull PurplleTextView subtitleText, @NonNull ImageView icon,
      @NonNull PurplleTextView labelText, @NonNull PurplleEditText inputField,
      @NonNull MaterialCardView inputCard, @NonNull PurplleTextView errorText,
      @NonNull MaterialCardView buttonCard, @NonNull PurplleTextView buttonText,
      View extraOptionsLayout) {
    // Stores ten references as passed. titleText, subtitleText, labelText, errorText and
    // buttonText are all PurplleTextView, so a swapped argument still compiles and only shows up
    // at runtime.
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.icon = icon;
    this.labelText = labelText;
    this.inputField = inputField;
    // inputCard and buttonCard are both MaterialCardView, so the compiler cannot catch them being
    // passed in the wrong order either.
    this.inputCard = inputCard;
    this.errorText = errorText;
    this.buttonCard = buttonCard;
    this.buttonText = buttonText;
    this.extraOptionsLayout = extraOptionsLayout;
  }

  /**
   * {@inheritDoc}
   *
   * @return The root view of this layout.
   */
  @NonNull
  @Override
  public final View getRoot() {
    // Widened to View. Use root directly for ConstraintLayout methods.
    return root;
  }
}
