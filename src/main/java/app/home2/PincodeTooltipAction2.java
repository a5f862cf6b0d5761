/*
 * Builds the analytics event for a click on the pincode confirmation tooltip. Each invoke first
 * sends PageEvent.Reset to onLoading. It then reads the page type, page type value, title and x_id
 * from the captured event data and fills the remaining event fields from string resources and
 * fixed values. The finished interaction event goes to onModel.
 */
package app.home2;

import android.content.Context;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.data.model.EventData;

import app.helpers.ViewExtensionsKt;
import analytics.AnalyticsEvent;
import home.events.PageEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PincodeTooltipAction2 implements Function0<Unit> {
    public final Function1<? super AnalyticsEvent, Unit> $onModel;

    public final EventData $eventData;

    public final Context $context;

    public final Function1<? super PageEvent, Unit> $onLoading;

    public PincodeTooltipAction2(Context context, EventData eventData, Function1<? super PageEvent, Unit> onLoading, Function1<? super AnalyticsEvent, Unit> onModel) {
        this.$onLoading = onLoading;
        this.$onModel = onModel;
        this.$eventData = eventData;
        this.$context = context;
    }

    @Override
    public final Unit invoke() {
        this.$onLoading.invoke(PageEvent.Reset.INSTANCE);

        // Page type falls back to "shop_home" when the event data or its page type is null; the
        // other three event-data fields simply become null in that case.
        String pageType = "shop_home";
        EventData eventData = this.$eventData;
        if (eventData != null) {
            String pageType2 = eventData.getPageType();
            if (pageType2 != null) {
                pageType = pageType2;
            }
        }

        EventData eventData2 = this.$eventData;
        String pageTypeValue = eventData2 != null ? eventData2.getPageTypeValue() : null;

        Context context = this.$context;
        String derivedPincodeTooltip = context.getString(R.string.derivedPincodeTooltip);
        // Both default fields read the same resource, so the event carries the same text twice.
        String default1 = context.getString(R.string.default_str);
        String default2 = context.getString(R.string.default_str);
        String confirmPincodeText = ViewExtensionsKt.getStringRes(context, R.string.confirmPincode);

        EventData eventData3 = this.$eventData;
        String pageTitle = eventData3 != null ? eventData3.getPageTitle() : null;

        EventData eventData4 = this.$eventData;
        String xId = eventData4 != null ? eventData4.getXID() : null;

        // Arguments are positional, so swapping any two string values here changes the event
        // silently; confirmPincodeText comes before derivedPincodeTooltip.
        AnalyticsEvent.InteractionEvent event = new AnalyticsEvent.InteractionEvent(pageType, pageTypeValue, pageTitle, xId, "click", confirmPincodeText, derivedPincodeTooltip, default1, default2, "page");

        this.$onModel.invoke(event);

        return Unit.INSTANCE;
    }
}
