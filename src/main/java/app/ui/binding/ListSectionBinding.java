/*
 * Binds a section made of a title, a list and a footer text under a constraint-layout root,
 * keeping each in a final field set once by the constructor. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleTextView;

public final class ListSectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final PurplleTextView footerText;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final PurplleTextView titleText;

    /**
     * The footer text comes before the title in the argument list; both are the same text-view
     * type, so swapping them still compiles.
     */
    public ListSectionBinding(@NonNull ConstraintLayout root,
                              @NonNull PurplleTextView footerText,
                              @NonNull RecyclerView list,
                              @NonNull PurplleTextView titleText) {
        this.root = root;
        this.footerText = footerText;
        this.list = list;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
