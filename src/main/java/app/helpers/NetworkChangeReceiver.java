/*
 * A broadcast receiver that registers itself on construction for Wi-Fi state and connectivity
 * changes. On the first broadcast that finds a network available, it clicks every queued TextView,
 * unregisters the receiver held in ApiUtils.receiver and sets that field to null.
 */
package app.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class NetworkChangeReceiver extends BroadcastReceiver {

    public final ArrayList<TextView> pendingViews = new ArrayList();

    public NetworkChangeReceiver(Context context) {

        IntentFilter filter = new IntentFilter();

        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // Not exported, so other apps cannot send broadcasts to it, while the system still can.
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override

    public void onReceive(final Context context, final Intent intent) {

        if (ApiUtils.isNetworkAvailable(context)) {
            if(pendingViews != null) {
                ArrayList<TextView> tempList = new ArrayList();
                // Iterates over a copy because a click may queue views into pendingViews again,
                // which would break iteration over the live list.
                tempList.addAll(pendingViews);

                for (TextView tempView : tempList) {
                    tempView.performClick();
                }
                pendingViews.clear();
                if(ApiUtils.receiver  != null) {
                    context.unregisterReceiver(ApiUtils.receiver);
                    ApiUtils.receiver = null;
                }
            }
        }
    }
}
