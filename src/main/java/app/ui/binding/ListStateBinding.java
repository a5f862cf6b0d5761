package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.MaterialProgressBar;

/**
 * View binding for a layout.
 */
public final class ListStateBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The view of this layout.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * The view of this layout.
   */
  @NonNull
  public final SearchFieldBinding includedLayout;

  /**
   * The view of this layout.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The view of this layout.
   */
  @NonNull
  public final ImageView emptyIcon;

  /**
   * The view of this layout.
   */
  @NonNull
  public final MaterialProgressBar progressBar;

  /**
   * The view of this layout.
   */
  @NonNull
  public final ImageView errorIcon;

  /**
   * @see #getRoot()
   */
  public ListStateBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView list,
      @NonNull SearchFieldBinding includedLayout, @NonNull ConstraintLayout container,
      @NonNull ImageView emptyIcon, @NonNull MaterialProgressBar progressBar,
      @NonNull ImageView errorIcon) {
    // References are stored exactly as passed. Nothing here checks that they come from the same
    // inflated layout.
    this.root = root;
    this.list = list;
    // includedLayout is a SearchFieldBinding, not a View. Its views are reached through that
    // object.
    this.includedLayout = includedLayout;
    this.container = container;
    this.emptyIcon = emptyIcon;
    this.progressBar = progressBar;
    this.errorIcon = errorIcon;
  }

  /**
   * {@inheritDoc}
   *
   * @return The root view of this layout.
   */
  @NonNull
  @Override
  public final View getRoot() {
    // Widened to View. Use the root field when ConstraintLayout methods are needed.
    return root;
  }
}
