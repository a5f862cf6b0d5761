/*
 * Bundles a product list screen's views under a ConstraintLayout root: a RecyclerView, a progress
 * bar, a divider, a back icon, a title and a content layout. header, emptyView and toolbar are
 * nested bindings rather than views. Instances come only from the constructor, which stores each
 * argument without checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purpllebase.views.PurplleTextView;

public final class ProductListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * This is a nested binding. The header's own views are reached through its fields.
     */
    @NonNull
    public final ListHeaderBinding header;
    @NonNull
    public final View divider;
    @NonNull
    public final ListEmptyViewBinding emptyView;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final PurplleTextView titleText;

    /**
     * Every field is assigned once here. getRoot returns rootLayout and reads no other field.
     */
    public ProductListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ListHeaderBinding header,
            @NonNull View divider, @NonNull ListEmptyViewBinding emptyView, @NonNull ImageView backIcon,
            @NonNull LinearLayout contentLayout, @NonNull MaterialProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbar, @NonNull PurplleTextView titleText) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.divider = divider;
        this.emptyView = emptyView;
        this.backIcon = backIcon;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
