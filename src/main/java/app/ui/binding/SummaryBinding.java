/*
 * Binds a constraint-layout root, an inner container and a label and value text pair, storing each
 * once in a final field; getRoot returns the outer root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleTextView;

public final class SummaryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final PurplleTextView labelText;

    @NonNull
    public final PurplleTextView valueText;

    /**
     * The inner container is passed last although it is declared second among the fields; callers
     * must follow this argument order.
     */
    public SummaryBinding(@NonNull ConstraintLayout root,
                          @NonNull PurplleTextView labelText,
                          @NonNull PurplleTextView valueText,
                          @NonNull ConstraintLayout container) {
        this.root = root;
        this.container = container;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
