/*
 * Holds final references to a constraint layout root, a text view and a list, all passed in
 * through the constructor; getRoot returns the constraint layout. The class does no inflation or
 * lookup and does not configure the list.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleTextView;

public final class TextRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final PurplleTextView textView;

    @NonNull
    public final RecyclerView recyclerView;

    public TextRecyclerBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull PurplleTextView textView, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
