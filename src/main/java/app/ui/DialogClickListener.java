/*
 * Handles two unrelated taps, chosen by kind: kind 0 opens the elite-membership web page using an
 * account adapter's context, and any other kind dismisses an image preview dialog. The target must
 * match the kind, or the cast throws ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.zalvilix.purplle.dialog.ImagePreviewDialog;

import app.helpers.AccountPage;
import app.helpers.StringUtils2;
import app.helpers.DeepLinkNavigator;
import app.helpers.DeeplinkUtilsKt;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                Context context = ((AccountAdapter) target).context;
                AccountPage key = AccountPage.ELITE_MEMBERSHIP;
                String deeplink = DeeplinkUtilsKt.getWebviewDeeplinkKey(context, key);
                // When no deeplink is configured for the key, a web URL is built for it with an
                // empty extra argument and opened instead.
                if (StringUtils2.isNullOrEmpty(deeplink)) {
                    deeplink = DeeplinkUtilsKt.buildWebviewUrl(context, key, "");
                }
                DeepLinkNavigator.openDeeplink(context, deeplink);
                return;
            }
            default: {
                ((ImagePreviewDialog) target).dismiss();
                return;
            }
        }
    }
}
