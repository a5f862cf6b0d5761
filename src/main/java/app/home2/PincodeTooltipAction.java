/*
 * Handles a tap on the pin code tooltip. It opens the same location sheet as the location-change
 * handler, routes the chosen result through LocationInfoAction into onPincodeChange, and then logs
 * a click interaction event. Unlike the location-change event, this one carries the page title and
 * XID from eventData, and it is labelled with the changePincode and derivedPincodeTooltip strings.
 */
package app.home2;

import android.content.Context;

import analytics.AnalyticsEvent;

import app.helpers.ViewExtensionsKt;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.data.model.EventData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ui.model.PinCodeInfoUi;

public final class PincodeTooltipAction implements Function0<Unit> {
    public final Context context;
    public final PinCodeInfoUi pincodeInfo;
    public final Function1 onEvent;
    public final EventData eventData;
    public final Function1 onPincodeChange;

    public PincodeTooltipAction(Context context, PinCodeInfoUi pincodeInfo, Function1 onEvent, EventData eventData, Function1 onPincodeChange) {
        this.context = context;
        this.pincodeInfo = pincodeInfo;
        this.onEvent = onEvent;
        this.eventData = eventData;
        this.onPincodeChange = onPincodeChange;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        LocationInfoAction locationInfoAction = new LocationInfoAction(this.onPincodeChange);
        Context context = this.context;
        PincodeSheetHelperKt.showLocationSheet(context, this.pincodeInfo, locationInfoAction);
        String pageType = "shop_home";
        EventData eventData = this.eventData;
        // Page type falls back to "shop_home" when eventData is null or reports no page type. Page
        // type value, title and XID become null when eventData is null.
        if (eventData != null && (pageType = eventData.getPageType()) == null) {
            pageType = "shop_home";
        }
        // The label comes from getStringRes, while the tooltip text and the two trailing fields
        // come from context.getString.
        this.onEvent.invoke(new AnalyticsEvent.InteractionEvent(pageType, eventData != null ? eventData.getPageTypeValue() : null, eventData != null ? eventData.getPageTitle() : null, eventData != null ? eventData.getXID() : null, "click", ViewExtensionsKt.getStringRes(context, R.string.changePincode), context.getString(R.string.derivedPincodeTooltip), context.getString(R.string.default_str), context.getString(R.string.default_str), "page"));
        return Unit.INSTANCE;
    }
}
