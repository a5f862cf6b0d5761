/*
 * Runs a payment page inside a WebView with JavaScript and DOM storage enabled, sending the stored
 * JWT under a token header with the initial load. PaymentChromeClient watches the page's
 * JavaScript alerts: a "Payment Successful" alert stores the postal code and moves on to the
 * thank-you screen. Any other alert is simply confirmed. When a wallet was used, going back asks
 * for confirmation before the screen closes.
 */
package com.zalvilix.purplle.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.presentation.screens.thank_you.ThankYouActivity;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import java.util.HashMap;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.helpers.StringUtils2;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;

public class PaymentWebViewActivity extends AndroidBaseActivity {
    public WebView webView;
    public HashMap<String, String> headers;
    public String orderId;
    public String transactionId;
    /**
     * Decides whether leaving the screen needs a cancel confirmation; it defaults to false when
     * the extra is absent.
     */
    public boolean walletUsed;
    /**
     * Postal code from the intent, saved only after the payment succeeds.
     */
    public String postalCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_webview);
        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        String url = getIntent().getStringExtra(getString(R.string.url));
        headers = new HashMap<>();
        headers.put(getString(R.string.token), AppPreferences.getJwtToken(this));
        orderId = getIntent().getStringExtra(getString(R.string.order_id));
        transactionId = getIntent().getStringExtra(getString(R.string.transaction_id));
        walletUsed = getIntent().getBooleanExtra(getString(R.string.is_wallet_used), false);
        postalCode = getIntent().getStringExtra(getString(R.string.postal_code));
        webView.setWebChromeClient((new PaymentChromeClient()));
        webView.setWebViewClient(new PaymentWebViewClient(this));
        webView.loadUrl(url, headers);
        setPageInfo("payment_webview", orderId, null);
        AnalyticsTracker.trackPageView(getApplicationContext(), "PAGE_SCREEN_VIEW", orderId, "", "page", "");
    }


    /**
     * Intercepts JavaScript alerts. Every alert is confirmed and true is returned, so the page
     * continues and the WebView shows no alert dialog of its own.
     */
    public final class PaymentChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The match is exact apart from case, so an alert such as "Payment Successful!" would
            // take the plain confirm path.
            if (message != null && "Payment Successful".equalsIgnoreCase(message)) {
                result.confirm();
                Intent thankYouIntent = new Intent(PaymentWebViewActivity.this, ThankYouActivity.class);
                thankYouIntent.putExtra(getString(R.string.order_id), orderId);
                thankYouIntent.putExtra(getString(R.string.transaction_id), transactionId);
                // The same postal code is written under both stored keys.
                AppPreferences2.get(getApplicationContext()).appStore.putString("postal_code", postalCode);
                AppPreferences2.get(getApplicationContext()).appStore.putString("pd_postal_code", postalCode);

                thankYouIntent.putExtra(getString(R.string.is_thank_you), getString(R.string.yes_untranslatable));
                thankYouIntent.putExtra(getString(R.string.show_notification), getString(R.string.yes_untranslatable));
                startActivity(thankYouIntent);
                overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                // Finishing here removes the payment page, so going back from the thank-you screen
                // does not return to it.
                finish();
            } else {
                result.confirm();
            }
            return true;
        }

    }

    @Override
    public final void onBackPressed() {
        // With a wallet in use, the dialog's Ok button returns RESULT_OK and closes the screen,
        // while Cancel only dismisses the dialog and the payment page stays. Without a wallet, the
        // screen closes at once with RESULT_OK.
        if (walletUsed) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog body comes from the remote-config key "transaction_cancel_message".
            String message = FirebaseRemoteConfig.getInstance().getString("transaction_cancel_message");
            builder.setTitle("Cancel Transaction...?");
            builder.setMessage(message);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
            builder.setNegativeButton("Cancel", new CancelClickListener());
            final AlertDialog removeDialog = builder.create();
            removeDialog.show();
            // Styling is applied after show(), once the dialog has been created.
            KeyboardUtils.styleDialog(PaymentWebViewActivity.this, removeDialog);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow goes through the same back handling, including the wallet confirmation, and
        // then still falls through to the superclass handler.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
