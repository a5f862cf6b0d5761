/*
 * Adapts a recommendation result: a non-null RecoItemUi is mapped to a ProductItem and passed to
 * onProductSelected; a null item passes the string argument to onFailure.
 */
package brividex;

import com.zalvilix.purplle.model.video.ProductItem;

import app.helpers.ProductItemMappingKt;
import ui.model.RecoItemUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductSelectionHandler implements Function2<Object, Object, Unit> {
	public final Function1<? super ProductItem, Unit> onProductSelected;
	public final Function1<? super String, Unit> onFailure;

	/**
	 * The failure callback comes first in the parameters but is stored second.
	 */
	public ProductSelectionHandler(Function1<? super String, Unit> onFailure, Function1<? super ProductItem, Unit> onProductSelected) {
		this.onFailure = onFailure;
		this.onProductSelected = onProductSelected;
	}

	@Override
	public final Unit invoke(Object obj, Object obj2) {
		RecoItemUi item = (RecoItemUi) obj;
		String message = (String) obj2;
		// The message is forwarded exactly as given and may itself be null; it is ignored when an
		// item is present.
		if (item == null) {
			this.onFailure.invoke(message);
		} else {
			ProductItem productItem = ProductItemMappingKt.toProductItem(item);
			// The product callback gets the mapped copy, never the UI item itself.
			this.onProductSelected.invoke(productItem);
		}
		return Unit.INSTANCE;
	}
}
