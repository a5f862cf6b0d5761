/*
 * Click handler for a product-details button. It first sends the product's deep link to one
 * callback, then builds a click analytics event and sends it to another.
 */
package galbenix;

import android.content.Context;

import app.helpers.ViewExtensionsKt;

import analytics.AnalyticsEvent;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.videoCom.Details;
import com.zalvilix.purplle.model.videoCom.VideoDetail;
import com.zalvilix.purplle.model.videoCom.basicInfo.Meta;
import com.zalvilix.purplle.model.videoCom.basicInfo.ProductDetailsModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProductDetailsAction implements Function0 {
    public final Function1 onDeeplink;
    public final ProductDetailsModel videoProductDetails;
    public final Function1 onAction;
    public final Context context;
    public final VideoDetail videoDetail;

    public ProductDetailsAction(Function1 function1, ProductDetailsModel productDetailsModel, Function1 function12, Context context, VideoDetail videoDetail2) {
        this.onDeeplink = function1;
        this.videoProductDetails = productDetailsModel;
        this.onAction = function12;
        this.context = context;
        this.videoDetail = videoDetail2;
    }

    @Override
    public final Object invoke() {
        String str;
        Meta meta;
        String str2;
        ProductDetailsModel productDetailsModel = this.videoProductDetails;
        // A missing model, meta or deeplink gives null, which is turned into an empty string
        // below.
        if (productDetailsModel == null || (meta = productDetailsModel.getMeta()) == null) {
            str = null;
        } else {
            str = meta.getDeeplink();
        }
        if (str == null) {
            str2 = "";
        } else {
            str2 = str;
        }
        // The deep link callback always gets a non-null string; for a null model, it receives "".
        this.onDeeplink.invoke(str2);
        // These labels come from string resources, so the event text follows the current locale.
        String stringRes = ViewExtensionsKt.getStringRes(R.string.variant_detail, this.context);
        VideoDetail videoDetail2 = this.videoDetail;
        Details details2;
        String title;
        // The title falls back to "" when the video detail, its details or the title is null.
        if (videoDetail2 == null || (details2 = videoDetail2.getDetails()) == null || (title = details2.getTitle()) == null) {
            title = "";
        }
        String string = this.context.getString(R.string.product_detail);
        String string2 = this.context.getString(R.string.button);
        // Fixed values fill the other slots: "click", "0", "page" and empty strings.
        AnalyticsEvent.InteractionEvent interactionEvent = new AnalyticsEvent.InteractionEvent(stringRes, "", title, "", "click", string, string2, "", "0", "page");
        // The analytics callback runs after the deep link callback, so both fire on each click.
        this.onAction.invoke(interactionEvent);
        return Unit.INSTANCE;
    }
}
