package app.helpers;

import android.text.Layout;
import android.text.style.AlignmentSpan;

/**
 * A span which aligns the text to the opposite side, except for the similar products tag
 */
public final class ProductAlignmentSpan implements AlignmentSpan {
    public final String tag;

    public ProductAlignmentSpan(String tag) {
        this.tag = tag;
    }

    @Override
    public Layout.Alignment getAlignment() {
        // The match is exact and case-sensitive, and a null tag throws NullPointerException.
        if(tag.equals("similar_products_pdp")) {
            return Layout.Alignment.ALIGN_NORMAL;
        }
        return Layout.Alignment.ALIGN_OPPOSITE;
    }
}
