/*
 * A clickable span for notification text that opens a terms and conditions dialog; the dialog's
 * body is the clicked view's tag.
 */
package app.ui;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class TermsClickableSpan extends ClickableSpan {
   public final NotificationAdapter host;


   public TermsClickableSpan(NotificationAdapter host) {
      super();
      this.host = host;
   }

   @Override
   public void onClick(View view) {
      // The view's tag must be a String, or this cast fails.
      String tag = (String) view.getTag();

      Context context = this.host.activity;
      KeyboardUtils.showAlertDialog(context, 1, context.getString(R.string.terms_conditions), tag, true, null);

   }

   @Override
   public void updateDrawState(TextPaint ds) {
      super.updateDrawState(ds);
      // Keeps the link styling from the superclass but removes the underline.
      ds.setUnderlineText(false);
   }


}
