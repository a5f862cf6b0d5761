/*
 * Runs when the user asks to change location. It opens the location sheet for the current pin code
 * info, with the sheet's result routed back to onLocationSet, and then logs a click interaction
 * event. The event label separates a first choice from a change. Its page type falls back to
 * "shop_home" when the event data or its page type is missing.
 */
package app.home2;

import android.content.Context;

import analytics.AnalyticsEvent;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.data.model.EventData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ui.model.PinCodeInfoUi;

public final class LocationChangeAction implements Function0<Unit> {
    public final Context context;
    public final PinCodeInfoUi pincodeInfo;
    public final Function1 onEvent;
    public final EventData eventData;
    public final Function1 onLocationSet;

    public LocationChangeAction(Context context, PinCodeInfoUi pincodeInfo, Function1 onEvent, EventData eventData, Function1 onLocationSet) {
        this.context = context;
        this.pincodeInfo = pincodeInfo;
        this.onEvent = onEvent;
        this.eventData = eventData;
        this.onLocationSet = onLocationSet;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Wraps onLocationSet as the callback the sheet reports its result to, as a HomeIntent.PinCodeUpdated.
        LocationInfoAction locationCallback = new LocationInfoAction(this.onLocationSet);
        Context context = this.context;
        PinCodeInfoUi pinCodeInfoUi = this.pincodeInfo;
        PincodeSheetHelperKt.showLocationSheet(context, pinCodeInfoUi, locationCallback);
        // An empty pin code means no location has been chosen yet
        String str = "Change_Location";
        // A null pinCodeInfo or a null pin code keeps "Change_Location", and so does any non-empty
        // pin code such as a six-digit one. Only a non-null pin code of length 0 switches the
        // label to "Choose_Location".
        if (pinCodeInfoUi != null) {
            String pinCode = pinCodeInfoUi.getPinCode();
            if (pinCode != null && pinCode.length() == 0) {
                str = "Choose_Location";
            }
        }
        String pageType = "shop_home";
        EventData eventData = this.eventData;
        // The assignment inside the condition copies the event data's page type, and the fallback
        // is restored if that value is null. A null eventData leaves "shop_home" untouched.
        if (eventData != null && (pageType = eventData.getPageType()) == null) {
            pageType = "shop_home";
        }
        // The title and id slots get empty strings, and the last three descriptive fields use the
        // default_str resource. The sheet is already showing when this event is sent.
        this.onEvent.invoke(new AnalyticsEvent.InteractionEvent(pageType, eventData != null ? eventData.getPageTypeValue() : null, "", "", "click", str, context.getString(R.string.default_str), context.getString(R.string.default_str), context.getString(R.string.default_str), "page"));
        return Unit.INSTANCE;
    }
}
