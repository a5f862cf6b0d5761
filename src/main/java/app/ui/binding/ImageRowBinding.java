/*
 * Binds a row made of an image, a divider and four text views under a linear-layout root, each
 * stored once in a final field by the constructor. Callers read the fields directly and use
 * getRoot to get the linear layout for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleTextView;

public final class ImageRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final PurplleTextView actionText;

    @NonNull
    public final View divider;

    @NonNull
    public final PurplleTextView subtitleText;

    @NonNull
    public final PurplleTextView titleText;

    @NonNull
    public final PurplleTextView valueText;

    /**
     * The four text views come last and share a type, in the order title, subtitle, value, action;
     * that positional order alone decides which field each view lands in.
     */
    public ImageRowBinding(@NonNull LinearLayout root,
                           @NonNull ImageView image,
                           @NonNull View divider,
                           @NonNull PurplleTextView titleText,
                           @NonNull PurplleTextView subtitleText,
                           @NonNull PurplleTextView valueText,
                           @NonNull PurplleTextView actionText) {
        this.root = root;
        this.image = image;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
