/*
 * Holds final references to an item layout's views: a constraint layout root, an image, two text
 * views and a nested binding for an included row. getRoot returns the constraint layout, and the
 * row's own views are reached through the nested binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleTextView;

public final class ItemWithImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    /**
     * The included row's child views are reached through this binding's fields; none of them is
     * repeated as a field of this class.
     */
    @NonNull
    public final DetailRowBinding includedLayout;

    @NonNull
    public final PurplleTextView titleText;

    @NonNull
    public final PurplleTextView subtitleText;

    public ItemWithImageBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
            @NonNull DetailRowBinding includedLayout, @NonNull PurplleTextView titleText,
            @NonNull PurplleTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.includedLayout = includedLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
