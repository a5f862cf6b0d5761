package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleTextView;

/**
 * View binding for a layout.
 */
public final class TextBinding implements ViewBinding {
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
   * @see #getRoot()
   */
  public TextBinding(@NonNull ConstraintLayout root, @NonNull PurplleTextView titleText) {
    // Both views are stored exactly as passed. Nothing here looks them up or checks them, so the
    // @NonNull contract rests on the caller.
    this.root = root;
    this.titleText = titleText;
  }

  /**
   * {@inheritDoc}
   *
   * @return The root view of this layout.
   */
  @NonNull
  @Override
  public final View getRoot() {
    // Returns the ConstraintLayout field widened to View.
    return root;
  }
}
