/*
 * Aligns a paragraph to the normal side when its tag is exactly "similar_products_pdp", and to the
 * opposite side otherwise; a null tag throws.
 */
package app.helpers;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public final class ProductAlignmentSpanAlt implements AlignmentSpan {
    public final String tag;

    public ProductAlignmentSpanAlt(String tag) {
        this.tag = tag;
    }

    @Override
    public Layout.Alignment getAlignment() {
        if(tag.equals("similar_products_pdp")) {
            return Layout.Alignment.ALIGN_NORMAL;
        }
        return Layout.Alignment.ALIGN_OPPOSITE;
    }
}
