package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.zalvilix.purplle.dialog.AddUpiBottomSheetFragment;

public final class AddUpiBackKeyListener implements View.OnKeyListener {
    public final AddUpiBottomSheetFragment fragment;

    public AddUpiBackKeyListener(AddUpiBottomSheetFragment addUpiBottomSheetFragment) {
        this.fragment = addUpiBottomSheetFragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only the release (ACTION_UP) of the back key dismisses; other keys and the key
        // press pass through.
        if (keyEvent.getAction() != KeyEvent.ACTION_UP || i != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        this.fragment.dismiss();
        return true;
    }
}
