package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of the mega menu's category grid, 8 spans wide: full rows hold four children of 2
 * spans; the children of a last, shorter row share its width (one child 8, two 4 each, three 2).
 */
public final class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int childCount;

    public CategorySpanSizeLookup(int childCount) {
        this.childCount = childCount;
    }

    @Override
    public int getSpanSize(int position) {
        int rest = childCount % 4;
        if (rest != 0 && position >= childCount - rest) {
            return 8 / rest;
        }
        return 2;
    }
}
