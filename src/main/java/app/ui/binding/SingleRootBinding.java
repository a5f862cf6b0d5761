/*
 * Wraps one constraint layout as a view binding; ProgressPageBinding uses it for its included
 * panel, and getRoot returns the wrapped layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleRootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public SingleRootBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
