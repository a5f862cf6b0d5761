/*
 * Binds a constraint-layout root holding a shapeable image, an inner linear layout and a title
 * text, all stored once by the constructor. getRoot returns the outer root, not the inner
 * container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalvilix.purpllebase.views.PurplleTextView;

public final class ProfileImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * ShapeableImageView comes from the Material Components library and draws the image within its
     * shape appearance.
     */
    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final PurplleTextView title;

    public ProfileImageBinding(@NonNull ConstraintLayout root,
                               @NonNull ShapeableImageView image,
                               @NonNull LinearLayout container,
                               @NonNull PurplleTextView title) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
