/*
 * Stores the title, icon, value and subtitle views of a row on a constraint-layout root, in final
 * fields filled once by the constructor, so callers reach each view without a lookup. getRoot
 * returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleTextView;

public final class DetailRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final PurplleTextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final PurplleTextView valueText;

    @NonNull
    public final PurplleTextView subtitleText;

    /**
     * The three text arguments share one type, so their order (title first, value after the icon,
     * then subtitle) is the only thing that keeps each field bound to its intended view.
     */
    public DetailRowBinding(@NonNull ConstraintLayout root,
                            @NonNull PurplleTextView titleText,
                            @NonNull ImageView iconImage,
                            @NonNull PurplleTextView valueText,
                            @NonNull PurplleTextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
