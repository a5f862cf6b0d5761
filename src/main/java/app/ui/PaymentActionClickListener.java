/*
 * Serves two click actions, chosen by kind. A kind of 0 opens an AccountAdapter's about page in
 * WebViewActivity. Any other value submits the bank picked in a NetBankingBottomSheetFragment.
 * target must be the type its kind expects, or the cast in onClick throws ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.prefs.AppPreferences2;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.WebViewActivity;
import com.zalvilix.purplle.dialog.NetBankingBottomSheetFragment;
import com.zalvilix.purpllebase.PurplleApplication;

/**
 * Click handler for the account about link and the net banking proceed action
 */
public final class PaymentActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public PaymentActionClickListener(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {

        switch (kind) {

            case 0: {

                AccountAdapter accountAdapter = (AccountAdapter) target;
                Context context = accountAdapter.context;
                Intent webIntent = new Intent(context, WebViewActivity.class);
                String webUrlKey = context.getString(R.string.weburl);
                Context appContext = PurplleApplication.T;
                // The URL extra comes from the about_url_key preference, with null passed as its
                // default. Without an application context the extra is null.
                webIntent.putExtra(webUrlKey, appContext != null ? AppPreferences2.getInstance(appContext).prefs.getStringValue("about_url_key", null) : null);
                context.startActivity(webIntent);
                break;
            }
            default: {

                NetBankingBottomSheetFragment netBankingBottomSheetFragment = (NetBankingBottomSheetFragment) target;

                // Check if a bank is selected
                if (netBankingBottomSheetFragment.selectedMethod != null && netBankingBottomSheetFragment.paymentActivity != null) {
                    // The selection is forwarded only when both selectedMethod and paymentActivity
                    // are set. For example, with kind 2 and no bank chosen, the fragment only
                    // shows a short toast.
                    netBankingBottomSheetFragment.paymentActivity.onItemClick(view, netBankingBottomSheetFragment.position, netBankingBottomSheetFragment.selectedMethod);
                } else {
                    // No bank selected
                    Toast.makeText(netBankingBottomSheetFragment.context, netBankingBottomSheetFragment.getString(R.string.select_atleast_one_bank_to_proceed), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
