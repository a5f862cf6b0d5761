/*
 * Routes a recommendation pick. A null item sends the accompanying message string to onNoProduct,
 * while a present item is converted with toProductItem and sent to onProduct. Exactly one of the
 * two callbacks runs per call.
 */
package app.home2;

import app.helpers.ProductItemMappingKt;

import com.zalvilix.purplle.model.video.ProductItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.model.RecoItemUi;

public final class ProductSelectionHandler implements Function2<Object, Object, Unit> {
    public final Function1 onNoProduct;
    public final Function1 onProduct;

    public ProductSelectionHandler(Function1 onNoProduct, Function1 onProduct) {
        this.onNoProduct = onNoProduct;
        this.onProduct = onProduct;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Object itemObj, Object messageObj) {
        RecoItemUi recoItemUi = (RecoItemUi) itemObj;
        String message = (String) messageObj;
        if (recoItemUi == null) {
            this.onNoProduct.invoke(message);
        } else {
            // The message is dropped in this branch, and only the mapped product reaches
            // onProduct.
            ProductItem productItem = ProductItemMappingKt.toProductItem(recoItemUi);
            this.onProduct.invoke(productItem);
        }
        return Unit.INSTANCE;
    }
}
