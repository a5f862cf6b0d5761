/*
 * Handles three click actions chosen by an integer passed at construction. Action 0 is from the
 * payment status screen. It opens the orders page, plays a slide-up transition, removes this
 * fragment and finishes the activity. Action 1 opens the privacy policy page through a deeplink
 * from the account adapter. Any other action dismisses the net banking bottom sheet.
 */
package com.zalvilix.purplle.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.helpers.AccountPage;
import app.helpers.DeepLinkNavigator;
import app.helpers.DeeplinkUtilsKt;
import app.helpers.StringUtils2;
import app.ui.AccountAdapter;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.NetBankingBottomSheetFragment;

public final class PaymentSheetClickListener implements View.OnClickListener {
    /**
     * Chooses the branch: 0 means orders, 1 means privacy policy, and any other value means
     * dismiss. The target must be of the type that branch casts to.
     */
    public final int actionType;
    public final Object target;

    public PaymentSheetClickListener(Object target, int actionType) {
        this.actionType = actionType; this.target = target;
    }

    @Override public final void onClick(View v) {
        switch (actionType) {
            case 0: { // goToOrderListing — PaymentStatusFragment
                PaymentStatusFragment paymentStatusFragment = (PaymentStatusFragment) target;
                Context context = paymentStatusFragment.context;

                // A deeplink key set up for MY_ORDERS is used as-is. Only when it is null or empty
                // is a webview URL built for that page with an empty extra argument.
                String key = DeeplinkUtilsKt.getWebviewDeeplinkKey(context, AccountPage.MY_ORDERS);
                String deeplink = null;
                if (StringUtils2.isNullOrEmpty(key)){
                    deeplink = DeeplinkUtilsKt.buildWebviewUrl(paymentStatusFragment.context,AccountPage.MY_ORDERS,"");
                }else{
                    deeplink = key;
                }
                DeepLinkNavigator.navigate(paymentStatusFragment.context,deeplink);
                ((Activity) paymentStatusFragment.context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                if (paymentStatusFragment.getActivity() != null && paymentStatusFragment.getActivity().getSupportFragmentManager() != null) {
                    // commitAllowingStateLoss lets the removal go through even if the activity has
                    // already saved its state.
                    paymentStatusFragment.getActivity().getSupportFragmentManager().beginTransaction().remove(paymentStatusFragment).commitAllowingStateLoss();
                }
                // The activity is finished even when the removal above was skipped.
                paymentStatusFragment.getActivity().finish();
                break;
            }
            case 1: { // privacyPolicyLinkClick — AccountAdapter
                AccountAdapter adapter = (AccountAdapter) target;
                // A fixed promotion deeplink that wraps the privacy policy page URL.
                DeepLinkNavigator.navigate(adapter.context, "shop.example://promotion?url=https://www.shop.example/mb/pages/privacy-policy");
                break;
            }
            default: { // dismiss — NetBankingBottomSheetFragment
                NetBankingBottomSheetFragment netBankingBottomSheetFragment = (NetBankingBottomSheetFragment) target;
                netBankingBottomSheetFragment.dismiss();
                break;
            }
        }
    }
}
