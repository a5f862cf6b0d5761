/*
 * Retry action for the screen: when the host is a ComposeHostActivity, it first pushes the page
 * type, value and title from the event data into the activity's page info, and then sends a Retry
 * intent through onResult.
 */
package brividex;

import android.app.Activity;

import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.ComposeHostActivity;
import com.zalvilix.purplle.data.model.EventData;

import app.brividex.BriviDexIntent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PageEventAction implements Function0 {
	public final Activity activity;
	public final EventData eventData;
	public final Function1 onResult;

	public PageEventAction(Activity activity, EventData eventData, Function1 onResult) {
		this.activity = activity;
		this.eventData = eventData;
		this.onResult = onResult;
	}

	@Override
	public final Object invoke() {
		// Other activity types skip the page info and only get the retry.
		if (this.activity instanceof ComposeHostActivity) {
			AndroidBaseActivity activity = (ComposeHostActivity) this.activity;
			EventData eventData = this.eventData;
			String.valueOf(eventData);
			// A null eventData sets all three page fields to null instead of failing.
			activity.setPageInfo(eventData != null ? eventData.getPageType() : null, eventData != null ? eventData.getPageTypeValue() : null, eventData != null ? eventData.getPageTitle() : null);
		}
		// Retry is sent on every path, after the page info update.
		this.onResult.invoke(BriviDexIntent.Retry.INSTANCE);
		return Unit.INSTANCE;
	}
}
