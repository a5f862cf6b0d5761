/*
 * Binds a layout by checking one required child and then keeping only the root. The static bind
 * method looks up the child with the add id and throws a NullPointerException naming that id if it
 * is absent. Otherwise it casts the view to a constraint layout and wraps it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvilix.purpllebase.views.PurplleTextView;
import com.obmelin.sdk.R;

public final class SearchBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public static SearchBarBinding bind(@NonNull View view) {
        // The add view must be present
        PurplleTextView addButton =
                ViewBindings.findChildViewById(view, R.id.add);

        if (addButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.add));
        }

        // Throws ClassCastException if the passed view is not a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) view;
        return new SearchBarBinding(root);
    }

    public SearchBarBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
