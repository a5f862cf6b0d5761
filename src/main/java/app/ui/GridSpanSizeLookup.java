package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int spanCount;

    public GridSpanSizeLookup(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * spanCount here is an item count, not the grid width. Full rows hold three items of 2 spans,
     * so the grid is 6 wide.
     */
    @Override
    public int getSpanSize(int position) {
        int spans = 2;
        // Example: spanCount 7 gives i = 1, so position 6 takes all 6 spans. spanCount 8 gives i =
        // 2, so positions 6 and 7 take 3 spans each.
        int i = spanCount % 3;

        if (i != 0 && position > spanCount - 1 - i) {
            // ie. if there remain 1 child , then it should span 6 spaces ,else it should span 3
            spans = i == 1 ? 6 : 3;
        }
        return spans;
    }
}
