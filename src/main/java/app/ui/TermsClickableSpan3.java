/*
 * Clickable span that opens a terms and conditions dialog for the URL stored as the clicked view's
 * tag, using the notification adapter's activity as the dialog context.
 */
package app.ui;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class TermsClickableSpan3 extends ClickableSpan {
   public final NotificationAdapter host;

   public TermsClickableSpan3(NotificationAdapter host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      // The tag must be a String or null; a tag of any other type throws ClassCastException.
      String termsUrl = (String)view.getTag();
      Context context = this.host.activity;
      KeyboardUtils.showAlertDialog(context, 1, context.getString(R.string.terms_conditions), termsUrl, true, null);
   }

   @Override
   public final void updateDrawState(TextPaint ds) {
      // super applies the normal link styling first, and then only the underline is removed.
      super.updateDrawState(ds);
      ds.setUnderlineText(false);
   }
}
