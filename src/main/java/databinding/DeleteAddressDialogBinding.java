/*
 * Binds the delete-address dialog's three text views under its ConstraintLayout root. inflate
 * builds the tree, attaches it when asked and a parent exists, and passes the looked-up children
 * straight to the private constructor; getRoot hands back the root for display.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.views.PurplleTextView;

/** View binding of delete_address_dialog.xml: the address shown and the skip and delete buttons. */
public final class DeleteAddressDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final PurplleTextView addressText;
    @NonNull
    public final PurplleTextView tvSkip;
    @NonNull
    public final PurplleTextView tvDelete;

    private DeleteAddressDialogBinding(@NonNull ConstraintLayout root, @NonNull PurplleTextView addressText,
            @NonNull PurplleTextView tvSkip, @NonNull PurplleTextView tvDelete) {
        this.root = root;
        this.addressText = addressText;
        this.tvSkip = tvSkip;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DeleteAddressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, supplies LayoutParams for the root; attachToRoot stays false so
        // attaching is decided below.
        View view = inflater.inflate(R.layout.delete_address_dialog, parent, false);
        // A request to attach with no parent is skipped rather than failing.
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        // The top element must be a ConstraintLayout for this cast; the children are searched
        // below it and passed in address, skip, delete order.
        return new DeleteAddressDialogBinding((ConstraintLayout) view,
                ViewBindings.findChildViewById(view, R.id.address_text),
                ViewBindings.findChildViewById(view, R.id.tv_skip),
                ViewBindings.findChildViewById(view, R.id.tv_delete));
    }
}
