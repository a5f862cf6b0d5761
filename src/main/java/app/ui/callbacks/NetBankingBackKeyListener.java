package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.zalvilix.purplle.dialog.NetBankingBottomSheetFragment;

public final class NetBankingBackKeyListener implements View.OnKeyListener {
    public final NetBankingBottomSheetFragment fragment;

    public NetBankingBackKeyListener(NetBankingBottomSheetFragment netBankingBottomSheetFragment) {
        this.fragment = netBankingBottomSheetFragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Acts only on ACTION_UP of KEYCODE_BACK, so one back press dismisses once; other
        // keys stay unhandled.
        if (keyEvent.getAction() != KeyEvent.ACTION_UP || i != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        this.fragment.dismiss();
        return true;
    }
}
