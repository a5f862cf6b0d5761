/*
 * Renders OutOfStockProductsCard again from the arguments captured at construction. On each call,
 * invoke takes the Composer, derives a fresh changed mask from the stored one, makes the call and
 * returns Unit.
 */
package outofstock;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalvilix.purplle.model.common.ListingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListingItemContent implements Function2 {
    public final ListingItem item;
    public final Function1 onClick;
    public final Function2 header;
    public final Function2 footer;
    public final int $$changed;

    public ListingItemContent(ListingItem item, Function1 onClick, Function2 header, Function2 footer, int changed) {
        this.header = header;
        this.footer = footer;
        this.item = item;
        this.onClick = onClick;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // Bit 0 is set before updateChangedFlags, so the card always receives the captured mask
        // with that bit on; for example, a stored 4 goes in as 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function1 onClick = this.onClick;

        // The argument order differs from the constructor's: onClick moves after header and footer
        // here.
        OutOfStockProductsCardKt.OutOfStockProductsCard(this.item, this.header, this.footer, onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
