package com.zalvilix.purplle.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView} extension which supports with the {@link GridLayoutAnimationController} which is set to
 * GridLayoutManager
 */
public class GridRecyclerView extends RecyclerView {

    // --------------------------------------------------
    // CONSTRUCTORS
    // --------------------------------------------------

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        // NOP
        super(context, attrs, defStyle);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        // NOP
        super(context, attrs);
    }

    public GridRecyclerView(Context context) {
        // NOP
        super(context);
    }

    // --------------------------------------------------
    // OVERRIDE METHODS
    // --------------------------------------------------

    @Override
    public final void attachLayoutAnimationParameters(final View child,
                                                   @NonNull ViewGroup.LayoutParams params, final int index,
                                                   final int count) {
        // This fills GridLayoutAnimationController parameters so a grid layout animation can
        // stagger children by row and column.
        RecyclerView.Adapter adapter = this.getAdapter();

        if (adapter != null && this.getLayoutManager() instanceof GridLayoutManager) {
            // Set parent stores animation information
            GridLayoutAnimationController.AnimationParameters animationParameters =
                    (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;

            // An existing parameters object on the child is reused rather than replaced.
            if (animationParameters == null) {
                animationParameters = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParameters;
            }

            // Calculate the count of columns based on number of span
            int columns = ((GridLayoutManager) this.getLayoutManager()).getSpanCount();

            // Add params to storage
            animationParameters.count = count;
            animationParameters.index = index;
            animationParameters.columnsCount = columns;
            // Round up so a partly filled last row is counted.
            animationParameters.rowsCount = (count + columns - 1) / columns;

            // Add params for calculation of index of column/row
            final int invertedIndex = count - 1 - index;
            animationParameters.column = columns - 1 - (invertedIndex % columns);
            animationParameters.row = animationParameters.rowsCount - 1
                    - invertedIndex / columns;

        } else {
            // Managers other than GridLayoutManager, or a list with no adapter, get the default
            // parameters.
            super.attachLayoutAnimationParameters(child, params, index,
                    count);
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
    }

}
