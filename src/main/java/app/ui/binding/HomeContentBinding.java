/*
 * Gathers the views of a scrolling screen into final fields set once by the constructor: three
 * lists, a card, header and footer sub-bindings, containers and text views. The root is a nested
 * scroll view, so getRoot returns the scroll view rather than a container layout, and any parent
 * that attaches this binding gets the scroll view as the outermost view. The header and footer
 * fields are binding objects of their own, so their inner views are reached one level down through
 * those objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalvilix.purpllebase.views.PurplleTextView;

public final class HomeContentBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final PurplleTextView actionText;

    /**
     * Held as a binding object rather than a view, so this screen depends on that other binding
     * being built first and passed in.
     */
    @NonNull
    public final ProfileCardBinding header;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RecyclerView bottomList;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final TwoCardBinding footer;

    @NonNull
    public final PurplleTextView subtitleText;

    @NonNull
    public final PurplleTextView titleText;

    /**
     * The three RecyclerView arguments (list, secondaryList, bottomList) are separated by other
     * parameters; passing them out of order compiles but swaps which field points at which list.
     */
    public HomeContentBinding(@NonNull NestedScrollView scrollView,
                              @NonNull RecyclerView list,
                              @NonNull MaterialCardView card,
                              @NonNull ProfileCardBinding header,
                              @NonNull TwoCardBinding footer,
                              @NonNull ConstraintLayout contentContainer,
                              @NonNull LinearLayout emptyContainer,
                              @NonNull RecyclerView secondaryList,
                              @NonNull PurplleTextView titleText,
                              @NonNull ConstraintLayout bottomContainer,
                              @NonNull RecyclerView bottomList,
                              @NonNull PurplleTextView subtitleText,
                              @NonNull PurplleTextView actionText) {
        this.scrollView = scrollView;
        this.list = list;
        this.card = card;
        this.header = header;
        this.footer = footer;
        this.contentContainer = contentContainer;
        this.emptyContainer = emptyContainer;
        this.secondaryList = secondaryList;
        this.titleText = titleText;
        this.bottomContainer = bottomContainer;
        this.bottomList = bottomList;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return scrollView;
    }
}
