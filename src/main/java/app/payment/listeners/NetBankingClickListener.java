package app.payment.listeners;

import android.view.View;
import android.widget.Toast;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.wallet.NetBankingFragment;

/**
 * Click listener in {@link NetBankingFragment}.
 *
 * <p>Passes the selected bank to the activity's {@code onItemClick()}
 * handler. If no bank is selected, or there is no activity, shows a toast
 * asking the user to pick one.</p>
 */
public final class NetBankingClickListener implements View.OnClickListener {

    public final NetBankingFragment fragment;

    public NetBankingClickListener(NetBankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // This needs both a selected bank and a host activity. A missing activity shares the else
        // branch, so it also shows the select-a-bank toast.
        if (fragment.lastSelectedMethod != null && fragment.activity != null) {
            fragment.activity.onItemClick(view, fragment.position, fragment.lastSelectedMethod);

        } else {
            Toast.makeText(fragment.context, fragment.getString(R.string.select_atleast_one_bank_to_proceed), Toast.LENGTH_SHORT).show();
        }
    }
}
