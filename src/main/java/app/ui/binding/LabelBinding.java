/*
 * Pairs a constraint-layout root with a single label text view, both stored by the constructor;
 * getRoot returns the root so the whole layout can be attached as one view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleTextView;

public final class LabelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final PurplleTextView label;

    public LabelBinding(@NonNull ConstraintLayout root,
                        @NonNull PurplleTextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
