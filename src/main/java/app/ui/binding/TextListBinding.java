/*
 * Binds a title text and a list under a constraint-layout root, each set once by the constructor;
 * getRoot returns the root for attaching.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleTextView;

public final class TextListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final PurplleTextView titleText;

    /**
     * The title comes before the list here, the reverse of the field order.
     */
    public TextListBinding(@NonNull ConstraintLayout root,
                           @NonNull PurplleTextView titleText,
                           @NonNull RecyclerView list) {
        this.root = root;
        this.titleText = titleText;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
