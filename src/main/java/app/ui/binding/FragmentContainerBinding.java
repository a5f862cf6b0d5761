/*
 * Wraps a constraint layout root and the single FragmentContainerView it holds, giving callers
 * typed access to the container that hosts fragments; getRoot returns the root layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView favoriteBottomNavContainer;

  public FragmentContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView favoriteBottomNavContainer) {
    this.rootView = rootView;
    this.favoriteBottomNavContainer = favoriteBottomNavContainer;
  }

  /**
   * Returns the constraint layout, not the fragment container.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
