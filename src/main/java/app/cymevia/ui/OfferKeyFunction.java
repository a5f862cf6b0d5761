/*
 * Builds a string key of the form tab_index_productId for the item at an Integer position, reading
 * the current tab index at call time rather than at construction.
 */
package app.cymevia.ui;

import app.quickview.state.QuickViewUiState;

import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts;

import java.util.List;

import kotlin.jvm.functions.Function1;

import util.ListUtils;

public final class OfferKeyFunction implements Function1 {
    public final QuickViewUiState tabState;
    public final List products;

    public OfferKeyFunction(QuickViewUiState tabState, List products) {
        this.tabState = tabState;
        this.products = products;
    }

    @Override public Object invoke(Object p0) {
        int index = (Integer)p0;
        int tab = this.tabState.currentTabIndex;
        StringBuilder sb = new StringBuilder();
        sb.append(tab);
        sb.append("_");
        sb.append(index);
        sb.append("_");
        OfferProducts item = (OfferProducts)ListUtils.getOrNull(index, this.products);
        // For example, tab 1, index 3 and product id p9 give 1_3_p9. When getOrNull yields null,
        // StringBuilder appends the text null, giving 1_3_null.
        sb.append(item != null ? item.getProductId() : null);
        return sb.toString();
    }
}
