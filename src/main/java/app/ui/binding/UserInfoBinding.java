/*
 * Binds a layout by checking that one required child exists, then keeping only the root. bind
 * looks up the confirm-button id and throws a NullPointerException naming it when absent;
 * otherwise it casts the view to a constraint layout and wraps it. Calling the constructor
 * directly skips that check.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.views.PurplleTextView;

public final class UserInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public static UserInfoBinding bind(@NonNull View view) {
        // The confirm button must be present
        PurplleTextView confirmButton =
                ViewBindings.findChildViewById(view, R.id.user_info_confirm_button);

        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.user_info_confirm_button));
        }

        // Throws ClassCastException here if the view is not a ConstraintLayout, which happens only
        // after the child check has passed.
        ConstraintLayout root = (ConstraintLayout) view;
        return new UserInfoBinding(root);
    }

    public UserInfoBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
