/*
 * Opens the elite membership page, preferring the webview deeplink key for that page.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.helpers.AccountPage;
import app.helpers.DeepLinkNavigator;
import app.helpers.DeeplinkUtilsKt;
import app.helpers.StringUtils2;

public final class MembershipClickListener implements View.OnClickListener {
    public final AccountAdapter host;
    public MembershipClickListener(AccountAdapter host) { this.host = host; }
    @Override
    public void onClick(View v) {
        final Context ctx = host.context;
        final String k = DeeplinkUtilsKt.getWebviewDeeplinkKey(ctx, AccountPage.ELITE_MEMBERSHIP);
        // A null or empty key falls back to a webview URL built for the same page with an empty
        // extra argument.
        DeepLinkNavigator.open(ctx, StringUtils2.isNullOrEmpty(k) ? DeeplinkUtilsKt.buildWebviewUrl(ctx, AccountPage.ELITE_MEMBERSHIP, "") : k);
    }
}
