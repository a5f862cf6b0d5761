/*
 * Binds a root constraint layout, an inner container and seven plain views, keeping each in a
 * final field set by the constructor. getRoot returns the outer root, not the inner container.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class GridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View viewFive;

    @NonNull
    public final View viewFour;

    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewSeven;

    @NonNull
    public final View viewSix;

    @NonNull
    public final View viewThree;

    @NonNull
    public final View viewTwo;

    /**
     * Arguments arrive in an order unlike the fields: two views come before the container and the
     * other five come after it. Since all seven are plain View, a misordered call still compiles,
     * so callers must keep this sequence.
     */
    public GridBinding(@NonNull ConstraintLayout root,
                       @NonNull View viewOne,
                       @NonNull View viewTwo,
                       @NonNull ConstraintLayout container,
                       @NonNull View viewThree,
                       @NonNull View viewFour,
                       @NonNull View viewFive,
                       @NonNull View viewSix,
                       @NonNull View viewSeven) {
        this.root = root;
        this.container = container;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
        this.viewFour = viewFour;
        this.viewFive = viewFive;
        this.viewSix = viewSix;
        this.viewSeven = viewSeven;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
