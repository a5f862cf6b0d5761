package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleTextView;

/**
 * View binding for a layout.
 */
public final class ActionRowBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The view of this layout.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The view of this layout.
   */
  @NonNull
  public final View divider;

  /**
   * The view of this layout.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The view of this layout.
   */
  @NonNull
  public final PurplleTextView titleText;

  /**
   * The view of this layout.
   */
  @NonNull
  public final PurplleTextView actionText;

  /**
   * @see #getRoot()
   */
  public ActionRowBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
      @NonNull View divider, @NonNull ImageView icon, @NonNull PurplleTextView titleText,
      @NonNull PurplleTextView actionText) {
    // All six references are stored as passed, with no lookup or null check. The @NonNull
    // annotations are the only contract.
    this.root = root;
    this.container = container;
    this.divider = divider;
    this.icon = icon;
    this.titleText = titleText;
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
    // Returns root, not container. Both are ConstraintLayout fields, so take care which one a
    // parent should receive.
    return root;
  }
}
