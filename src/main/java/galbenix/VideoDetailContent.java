/*
 * Restart block for BsProductInfoModalSheet: on recomposition, it calls the sheet again with the
 * captured dismiss callback, video and product data, three action callbacks and the stored flags.
 */
package galbenix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalvilix.purplle.model.videoCom.VideoDetail;
import com.zalvilix.purplle.model.videoCom.basicInfo.ProductDetailsModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoDetailContent implements Function2 {
    /**
     * Passed as the sheet's first argument.
     */
    public final Function0 onDismiss;
    public final VideoDetail videoUIData;
    public final ProductDetailsModel videoProductDetails;
    public final Function1 onAddToCart;
    public final Function1 onBuy;
    public final Function1 onWishlistTypeChange;
    public final int changed;

    /**
     * Constructor order matches the call order and ends with the flags.
     */
    public VideoDetailContent(Function0 function0, VideoDetail videoDetail, ProductDetailsModel productDetailsModel, Function1 function1, Function1 function12, Function1 function13, int i) {
        this.onDismiss = function0;
        this.videoUIData = videoDetail;
        this.videoProductDetails = productDetailsModel;
        this.onAddToCart = function1;
        this.onBuy = function12;
        this.onWishlistTypeChange = function13;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The stored flags get the low bit set, for example 2 becoming 3, before
        // updateChangedFlags; the second invoke argument is ignored.
        BsProductInfoSheetKt.BsProductInfoModalSheet(this.onDismiss, this.videoUIData, this.videoProductDetails, this.onAddToCart, this.onBuy, this.onWishlistTypeChange, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
