/*
 * Click handler for the credit entry in an account list. It resolves the webview deep link key for
 * the credit page and builds a webview URL when none is configured. If the adapter is unlocked it
 * navigates there directly; otherwise the adapter's helper receives the click with the position
 * and link.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.helpers.AccountPage;
import app.helpers.DeepLinkNavigator;
import app.helpers.DeeplinkUtilsKt;
import app.helpers.StringUtils2;

public final class WalletClickListener2
        implements View.OnClickListener {
    private final AccountAdapter owner;
    private final int position;

    public WalletClickListener2(AccountAdapter accountAdapter, int position) {
        this.owner = accountAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.owner.context;
        String webviewDeeplinkKey = DeeplinkUtilsKt.getWebviewDeeplinkKey(context, AccountPage.PURPLLE_CREDIT);
        // A blank key counts as missing, and the URL is built with an empty third argument.
        if (!StringUtils2.isNotBlank(webviewDeeplinkKey)) {
            webviewDeeplinkKey = DeeplinkUtilsKt.buildWebviewUrl(context, AccountPage.PURPLLE_CREDIT, "");
        }
        if (this.owner.isUnlocked) {
            DeepLinkNavigator.navigate(context, webviewDeeplinkKey);
            return;
        }
        this.owner.helper.onItemClick(view, this.position, webviewDeeplinkKey);
    }
}
