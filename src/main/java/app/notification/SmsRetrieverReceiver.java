/*
 * Handles the Play services SMS Retriever broadcast. When its status reports success, the message
 * is scanned for the first run of six digits, which is passed to the listener. Other actions,
 * missing extras and non-success statuses are ignored.
 */
package app.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds a 6-digit code in a retrieved SMS and forwards it to the
 * registered {@link OtpListener}.
 */
public final class SmsRetrieverReceiver extends BroadcastReceiver {

    public final OtpListener listener;

    public SmsRetrieverReceiver(OtpListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                // Status code 0 is the success code of CommonStatusCodes.
                if (status.getStatusCode() == 0) {
                    String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    // Six digits inside a longer run also match, so a message containing 12345678
                    // yields 123456.
                    Pattern pattern = Pattern.compile("\\d{6}");
                    Matcher matcher = pattern.matcher(message);
                    String otp = null;
                    if (matcher.find())
                        otp = matcher.group(0);
                    if (otp != null && otp.trim().length() == 6)
                        listener.onCodeReceived(otp);
                }
            }
        }
    }

    /**
     * Called from onReceive once for each matching broadcast.
     */
    public interface OtpListener {
        void onCodeReceived(String otp);
    }
}
