/*
 * Callback that takes a ProductItem and hands it, with the Context captured at construction, to
 * DeepLinkNavigator.openProduct. It always returns Unit, and a non-ProductItem argument fails the
 * cast.
 */
package brividex;

import android.content.Context;

import app.helpers.DeepLinkNavigator;
import com.zalvilix.purplle.model.video.ProductItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OpenProductAction implements Function1 {
    public final Context context;

    public OpenProductAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        ProductItem product = (ProductItem) obj;
        DeepLinkNavigator.openProduct(product, this.context);
        return Unit.INSTANCE;
    }
}
