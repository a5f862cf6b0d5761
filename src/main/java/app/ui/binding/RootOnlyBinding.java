/*
 * Holds only the constraint-layout root of its layout, set by the constructor and returned by
 * getRoot; no child views are bound.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public RootOnlyBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
