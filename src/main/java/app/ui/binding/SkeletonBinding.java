/*
 * Wraps a ConstraintLayout root. bind only confirms that two skeleton card children exist, checked
 * in order, before wrapping the root, and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalvilix.purplle.R;

/**
 * View binding for a layout.
 */
public final class SkeletonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public SkeletonBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonBinding bind(@NonNull View rootView) {
    // Checks that both required child views exist and throws if one is missing.
    int id;
    // A break jumps past the return, so the throw below runs with id set to the lookup that
    // failed.
    missingId: {
      id = R.id.skeleton_v1;
      MaterialCardView skeletonV1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonV1 == null) {
        break missingId;
      }

      id = R.id.skeleton_v2;
      MaterialCardView skeletonV2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonV2 == null) {
        break missingId;
      }

      // Neither card is kept; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new SkeletonBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
