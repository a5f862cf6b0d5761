/*
 * Holds final references to a panel layout's views: a constraint layout root, a text view, a
 * divider and a nested binding for an included toolbar section. All are set once through the
 * constructor, and getRoot returns the constraint layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvilix.purpllebase.views.PurplleTextView;

public final class CardPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The included section is kept as its own binding object, so its child views are reached
     * through that binding rather than through fields of this class.
     */
    @NonNull
    public final RecommendationBinding includedToolbar;

    @NonNull
    public final PurplleTextView messageText;

    @NonNull
    public final View dividerView;

    public CardPanelBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RecommendationBinding includedToolbar, @NonNull PurplleTextView messageText,
            @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.includedToolbar = includedToolbar;
        this.messageText = messageText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
