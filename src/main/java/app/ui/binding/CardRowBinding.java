/*
 * Keeps final references to a row's views, set once by the constructor: an outer linear layout, an
 * inner linear layout, a material card and two text views. getRoot returns the outer layout, which
 * is the view to attach to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalvilix.purpllebase.views.PurplleTextView;

public final class CardRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final PurplleTextView titleText;

    @NonNull
    public final PurplleTextView valueText;

    /**
     * Both layouts share the LinearLayout type, so passing them in the wrong order still compiles;
     * root must be the outermost one.
     */
    public CardRowBinding(@NonNull LinearLayout root,
                          @NonNull LinearLayout content,
                          @NonNull MaterialCardView card,
                          @NonNull PurplleTextView titleText,
                          @NonNull PurplleTextView valueText) {
        this.root = root;
        this.content = content;
        this.card = card;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
