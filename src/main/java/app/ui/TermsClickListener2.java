/*
 * Shows a terms and conditions alert. Its body is the HTML text stored as the tapped view's tag,
 * rendered with Html.fromHtml.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.util.KeyboardUtils;

/**
 * Listener to open terms & conditions dialog
 */
public final class TermsClickListener2 implements View.OnClickListener {

    public final CartAdapter2 adapter;

    public TermsClickListener2(CartAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a String; any other type makes this cast throw ClassCastException.
        String termsAndConditions = (String) v.getTag();

        CartAdapter2 cartAdapter = adapter;
        Context context = cartAdapter.activity;

        String termsAndConditionsStr = context.getString(R.string.terms_conditions);
        // The dialog title and button text are string resources of the adapter's activity.
        KeyboardUtils.showAlertDialog(cartAdapter.activity, 1,
                termsAndConditionsStr, Html.fromHtml(termsAndConditions), context.getString(R.string.ok_translatable), null, null);
    }
}
