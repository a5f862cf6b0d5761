/*
 * Handles a click on the address row of an account list. When the adapter is unlocked it opens an
 * address screen; otherwise it forwards the click to the adapter's helper with the key "address".
 * The AppPreferences flag decides which screen opens.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.prefs.AppPreferences;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AddressListActivity;
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity;

public final class AddressClickListener6 implements View.OnClickListener {
    public final AccountAdapter adapter;
    public final int position;

    public AddressClickListener6(AccountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AccountAdapter adapter = this.adapter;
        if (adapter.isUnlocked) {
            Context context = adapter.context;
            Intent intent;
            // A true flag picks AddressListActivity and a false one picks NewLatLongActivity; both
            // get the same boolean extra set to true.
            if (AppPreferences.isLatLongAbControl()) {
                intent = new Intent(context, AddressListActivity.class);
            } else {
                intent = new Intent(context, NewLatLongActivity.class);
            }
            intent.putExtra(context.getString(R.string.is_from_my_address), true);
            context.startActivity(intent);
            return;
        }
        adapter.helper.onItemClick(view, position, "address");
    }
}
