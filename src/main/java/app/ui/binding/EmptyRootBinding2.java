/*
 * Wraps a single constraint layout as a view binding whose root is that layout and which exposes
 * no other views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyRootBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public EmptyRootBinding2(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
