/*
 * Click handler for a product's cart button. Depending on a variant string and a state flag, it
 * sends an add-to-cart action, opens the cart deep link, or sends a notify-me action.
 */
package galbenix;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.helpers.DeepLinkNavigator;

import pritetra.GalbeNixAction;

import com.zalvilix.purplle.model.videoCom.basicInfo.ProductDetailsModelItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AddToCartAction implements Function0 {
    public final String variantId;
    public final Function1 onAction;
    public final ProductDetailsModelItem productDetailsModelItem;
    public final Context context;
    /**
     * Read at click time, so the branch follows the current state value, not the value held at
     * construction.
     */
    public final MutableState variantAvailable;

    public AddToCartAction(String str, Function1 function1, ProductDetailsModelItem productDetailsModelItem, Context context, MutableState mutableState) {
        this.variantId = str;
        this.onAction = function1;
        this.productDetailsModelItem = productDetailsModelItem;
        this.context = context;
        this.variantAvailable = mutableState;
    }

    @Override
    public final Object invoke() {
        ProductDetailsModelItem productDetailsModelItem = this.productDetailsModelItem;
        // Only the exact string "1" takes the cart path; any other value, such as "0", sends
        // ShowNotifyMe. A null variantId throws here.
        if (this.variantId.equals("1")) {
            // When the flag is false the item is added; when it is true the cart is opened
            // instead.
            if (!((Boolean) this.variantAvailable.getValue()).booleanValue()) {
                // With a null item, the id argument becomes the text "null", because
                // String.valueOf prints a null reference that way.
                this.onAction.invoke(new GalbeNixAction.AddToCart(String.valueOf(productDetailsModelItem != null ? productDetailsModelItem.getItemId() : null)));
            } else {
                DeepLinkNavigator.navigate(this.context, "shop.example://cart");
            }
        } else {
            this.onAction.invoke(new GalbeNixAction.ShowNotifyMe(String.valueOf(productDetailsModelItem != null ? productDetailsModelItem.getItemId() : null)));
        }
        return Unit.INSTANCE;
    }
}
