/*
 * One click listener class serves two unrelated targets, chosen by the mode passed at
 * construction. Mode 0 opens the my-orders page for an account adapter; any other mode dismisses
 * an address-editing bottom sheet. The target is held as Object and cast only inside onClick, so
 * mode and target type must be paired correctly or the click throws ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.helpers.AccountPage;
import app.helpers.DeepLinkNavigator;
import app.helpers.DeeplinkUtilsKt;
import app.helpers.StringUtils2;

import com.zalvilix.purplle.dialog.EditAddressBottomSheetDialog;

public final class ActionClickListener3 implements View.OnClickListener {
      public final int mode;
      public final Object target;

      public ActionClickListener3(Object target, int mode) {
            this.mode = mode;
            this.target = target;
      }

      @Override
      public final void onClick(View view) {
            switch (mode) {
                  case 0: {
                        AccountAdapter accountAdapter = (AccountAdapter) target;
                        Context context = accountAdapter.context;
                        String deeplink = DeeplinkUtilsKt.getWebviewDeeplinkKey(context, AccountPage.MY_ORDERS);
                        // With no stored deeplink for my-orders, a webview URL is built with an
                        // empty extra argument instead.
                        if (StringUtils2.isNullOrEmpty(deeplink)) {
                              deeplink = DeeplinkUtilsKt.buildWebviewUrl(context, AccountPage.MY_ORDERS, "");
                        }
                        // A locked adapter hands the deeplink to its helper as an item click at
                        // position 0 rather than navigating.
                        if (accountAdapter.isUnlocked) {
                              DeepLinkNavigator.openDeepLink(context, deeplink);
                        } else {
                              accountAdapter.helper.onItemClick(view, 0, deeplink);
                        }
                        return;
                  }
                  default: {
                        ((EditAddressBottomSheetDialog) target).dismiss();
                        return;
                  }
            }
      }
}
