/*
 * Underlined clickable span that shows offer terms. A click parses the stored HTML and shows it in
 * an alert dialog titled with the terms and conditions string, with an OK button. It then sends a
 * CLICK_STREAM event tagged with cart, the adapter's source tag and T&C.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class TermsClickableSpan2 extends ClickableSpan {
    public final String html;
    public final OfferListAdapter owner;

    public TermsClickableSpan2(OfferListAdapter adapter, String str) {
        this.owner = adapter;
        this.html = str;
    }

    @Override
    public void onClick(View view) {
        OfferListAdapter adapter = this.owner;
        Context context = adapter.context;
        Spanned html = Html.fromHtml(this.html);
        KeyboardUtils.showAlertDialog(context, 1, context.getString(R.string.terms_conditions), html, context.getString(R.string.ok_translatable), null, null);
        AnalyticsTracker.dispatchEvent(context, AnalyticsTracker.newMetaTrackingEvent(null, null, "cart", adapter.sourceTag, null, "button", "T&C", null, null), "CLICK_STREAM");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(true);
    }
}
