/*
 * Makes a span of offer text open a deep link and log a click event when tapped, and draws it
 * underlined.
 */
package app.ui;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.helpers.DeepLinkNavigator;

import com.zalvilix.analytics.AnalyticsTracker;

public final class DeeplinkClickableSpan extends ClickableSpan {
    public final OfferListAdapter owner;
    public final String deeplink;
    public final String buttonName;

    public DeeplinkClickableSpan(OfferListAdapter offerListAdapter, String str, String str2) {
        this.owner = offerListAdapter;
        this.deeplink = str;
        this.buttonName = str2;
    }

    @Override
    public final void onClick(View view) {
        OfferListAdapter adapter = this.owner;
        Context context = adapter.context;
        // Navigation runs before the CLICK_STREAM event, and both use the adapter's context. The
        // event fixes the page as cart and carries the adapter's sourceTag and this span's button
        // name as labels.
        DeepLinkNavigator.navigate(context, this.deeplink);
        AnalyticsTracker.dispatchEvent(context, AnalyticsTracker.newMetaTrackingEvent(null, null, "cart", adapter.sourceTag, null, "button", this.buttonName, null, null), "CLICK_STREAM");
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // super is not called, so the span keeps the colour of the surrounding text instead of the
        // default link colour; only the underline is added.
        textPaint.setUnderlineText(true);
    }
}
