/*
 * Binds an address layout with a ConstraintLayout root, and keeps only the cv view and imageView2.
 * bind requires five children and throws on the first one missing. The checks run in order:
 * btn_new_address, cv, imageView2 and then the two text view IDs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.views.PurplleButton;
import com.zalvilix.purpllebase.views.PurplleTextView;

public final class NewAddressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View cv;
    @NonNull
    public final ImageView imageView2;

    public NewAddressBinding(@NonNull ConstraintLayout rootLayout, @NonNull View cv, @NonNull ImageView imageView2) {
        this.rootLayout = rootLayout;
        this.cv = cv;
        this.imageView2 = imageView2;
    }

    @NonNull
    public static NewAddressBinding bind(@NonNull View view) {
        int id;
        // The button and the two text views are only checked for presence. The binding does not
        // keep them, so code that needs them must look them up separately.
        PurplleButton btnNewAddress = (PurplleButton) ViewBindings.findChildViewById(view, R.id.btn_new_address);
        if (btnNewAddress != null) {
            View cv = ViewBindings.findChildViewById(view, R.id.cv);
            if (cv != null) {
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView2);
                if (imageView2 != null) {
                    PurplleTextView purplleTextView = (PurplleTextView) ViewBindings.findChildViewById(view, R.id.purplleTextView);
                    if (purplleTextView != null) {
                        PurplleTextView purplleTextView2 = (PurplleTextView) ViewBindings.findChildViewById(view, R.id.purplleTextView2);
                        if (purplleTextView2 != null) {
                            // The cast of the root to ConstraintLayout happens last. Any other
                            // root type throws ClassCastException even when every child exists.
                            return new NewAddressBinding((ConstraintLayout) view, cv, imageView2);
                        }
                        id = R.id.purplleTextView2;
                    } else {
                        id = R.id.purplleTextView;
                    }
                } else {
                    id = R.id.imageView2;
                }
            } else {
                id = R.id.cv;
            }
        } else {
            id = R.id.btn_new_address;
        }
        // If cv and imageView2 are both missing, only cv is named, because it is checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
