package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleTextView;

/**
 * View binding for a layout.
 */
public final class FooterRowBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The view of this layout.
   */
  @NonNull
  public final PurplleTextView titleText;

  /**
   * The view of this layout.
   */
  @NonNull
  public final ImageView icon;

  /**
   * The view of this layout.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * The view of this layout.
   */
  @NonNull
  public final View topDivider;

  /**
   * The view of this layout.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * The view of this layout.
   */
  @NonNull
  public final ConstraintLayout footer;

  /**
   * @see #getRoot()
   */
  public FooterRowBinding(@NonNull LinearLayout root, @NonNull PurplleTextView titleText,
      @NonNull ImageView icon, @NonNull ConstraintLayout content, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull ConstraintLayout footer) {
    // Stores references as passed. content and footer are both ConstraintLayout, and topDivider
    // and bottomDivider are both View, so argument order must match exactly.
    this.root = root;
    this.titleText = titleText;
    this.icon = icon;
    this.content = content;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.footer = footer;
  }

  /**
   * {@inheritDoc}
   *
   * @return The root view of this layout.
   */
  @NonNull
  @Override
  public final View getRoot() {
    // Root here is a LinearLayout, unlike most other bindings in this package. getRoot hides that
    // by returning View.
    return root;
  }
}
