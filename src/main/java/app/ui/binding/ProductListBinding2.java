/*
 * Binds a layout with two icons, four text views, a nested list named rv_page_contents and a
 * divider, all under a constraint-layout root. Each view is passed in by the constructor and kept
 * in a final field, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleTextView;

public final class ProductListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final PurplleTextView titleText;

    @NonNull
    public final PurplleTextView subtitleText;

    @NonNull
    public final RecyclerView rv_page_contents;

    @NonNull
    public final PurplleTextView priceText;

    @NonNull
    public final PurplleTextView textView;

    @NonNull
    public final View divider;

    /**
     * Parameter order matches field order here, but the two icons share a type, and so do the four
     * text views. Callers must keep each view in its slot, because a swap compiles and silently
     * rebinds.
     */
    public ProductListBinding2(@NonNull ConstraintLayout root,
                               @NonNull ImageView leftIcon,
                               @NonNull ImageView rightIcon,
                               @NonNull PurplleTextView titleText,
                               @NonNull PurplleTextView subtitleText,
                               @NonNull RecyclerView rv_page_contents,
                               @NonNull PurplleTextView priceText,
                               @NonNull PurplleTextView textView,
                               @NonNull View divider) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rv_page_contents = rv_page_contents;
        this.priceText = priceText;
        this.textView = textView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
