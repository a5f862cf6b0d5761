/*
 * Builds the delete-account web page link and either opens it at once or hands it to the adapter's
 * helper, depending on the adapter's isUnlocked flag.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.helpers.AccountPage;
import app.helpers.DeepLinkNavigator;
import app.helpers.DeeplinkUtilsKt;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final AccountAdapter adapter;
    public final int position;

    public DeleteAccountClickListener(AccountAdapter accountAdapter, int i) {
        this.adapter = accountAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        AccountAdapter adapter = this.adapter;
        Context context = adapter.context;
        // The link is built on every click, before the branch, so both paths receive the same URL.
        String deepLink = DeeplinkUtilsKt.buildWebviewUrl(context, AccountPage.DELETE_ACCOUNT, "");
        // When unlocked, the helper is skipped entirely and gets no callback.
        if (adapter.isUnlocked) {
            DeepLinkNavigator.openDeepLink(context, deepLink);
            return;
        }
        adapter.helper.onItemClick(view, this.position, deepLink);
    }
}
