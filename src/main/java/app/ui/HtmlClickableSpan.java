/*
 * Clickable span for offer terms. A tap opens an alert dialog titled with the terms and conditions
 * string, whose body is the stored HTML rendered by Html.fromHtml, and then logs a click-stream
 * event tagged with the cart page and the adapter's source tag.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class HtmlClickableSpan extends ClickableSpan {
   public final OfferListAdapter host;
   public final String html;

   public HtmlClickableSpan(OfferListAdapter host, String html) {
      this.host = host;
      this.html = html;
   }

   @Override
   public final void onClick(View view) {
      OfferListAdapter adapter = this.host;
      Context context = adapter.context;
      KeyboardUtils.showAlertDialog(context, 1, context.getString(R.string.terms_conditions), Html.fromHtml(this.html), context.getString(R.string.ok_translatable), null, null);
      AnalyticsTracker.dispatchEvent(context, AnalyticsTracker.newMetaTrackingEvent(null, null, "cart", adapter.sourceTag, null, "button", "T&C", null, null), "CLICK_STREAM");
   }

   @Override
   public final void updateDrawState(TextPaint ds) {
      // Only underlining is applied here. Because super is not called, the text keeps its existing
      // paint colour.
      ds.setUnderlineText(true);
   }
}
