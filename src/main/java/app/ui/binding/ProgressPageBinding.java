/*
 * Inflates the fragment_choose_gift layout and collects its views into final fields, including a
 * nested binding for an included panel. inflate builds the view tree without attaching it,
 * attaches it only when asked and a parent exists, then looks up each view by id through find.
 * find fails fast with the missing id's resource name. getRoot returns the root constraint layout
 * typed as such.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvilix.purplle.R;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zalvilix.purplle.helper.ImpressionRecyclerView;
import com.zalvilix.purpllebase.views.PurplleButton;
import com.zalvilix.purpllebase.views.PurplleTextView;

public final class ProgressPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final PurplleTextView titleText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    /**
     * Wraps the view with id layout_gift_selected in its own single-root binding.
     */
    @NonNull
    public final SingleRootBinding includedPanel;

    @NonNull
    public final ImpressionRecyclerView recyclerView;

    @NonNull
    public final PurplleTextView subtitleText;

    @NonNull
    public final PurplleTextView footerText;

    @NonNull
    public final PurplleButton actionButton;

    @NonNull
    public final View dividerView;

    public ProgressPageBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull PurplleTextView titleText,
            @NonNull ImageView imageView, @NonNull LinearProgressIndicator progressIndicator,
            @NonNull SingleRootBinding includedPanel,
            @NonNull ImpressionRecyclerView recyclerView, @NonNull PurplleTextView subtitleText,
            @NonNull PurplleTextView footerText, @NonNull PurplleButton actionButton,
            @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.imageView = imageView;
        this.progressIndicator = progressIndicator;
        this.includedPanel = includedPanel;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.actionButton = actionButton;
        this.dividerView = dividerView;
    }

    /**
     * The return type is narrowed to ConstraintLayout, which the interface allows, so callers get
     * the layout without a cast.
     */
    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates fragment_choose_gift; a view missing from the layout fails with its id's name.
     */
    @NonNull
    public static ProgressPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, the inflater still uses the parent to build layout parameters.
        // The root is attached by hand below, so the flag and a null parent are handled in one
        // place.
        View root = inflater.inflate(R.layout.fragment_choose_gift, parent, false);
        // A true flag with a null parent is ignored rather than failing, and the view is returned
        // detached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The root cast expects the layout's top element to be a ConstraintLayout and throws
        // ClassCastException otherwise. Arguments are evaluated left to right, so the first
        // missing id in that order is the one reported.
        return new ProgressPageBinding((ConstraintLayout) root,
                find(root, R.id.container_joining_gift_select), find(root, R.id.error_msg),
                find(root, R.id.iv_close), find(root, R.id.linear_progress),
                new SingleRootBinding(find(root, R.id.layout_gift_selected)),
                find(root, R.id.rcy_freebie_items), find(root, R.id.tv_subtitle),
                find(root, R.id.tv_title), find(root, R.id.tv_thanks), find(root, R.id.view_line));
    }

    /**
     * The type is inferred from the target parameter and the cast is unchecked, so a view of the
     * wrong class fails with ClassCastException where the result is assigned, not here. A missing
     * id throws NullPointerException whose message ends with the resource name in
     * package:type/entry form, for example ending in :id/view_line.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
