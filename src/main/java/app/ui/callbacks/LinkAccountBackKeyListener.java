package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.zalvilix.purplle.dialog.LinkAccountBottomSheetFragment;

/**
 * Dismisses the link account bottom sheet when the back key is released.
 */
public final class LinkAccountBackKeyListener implements View.OnKeyListener {

    public final LinkAccountBottomSheetFragment fragment;

    /**
     * @param fragment The bottom sheet, used to call dismiss() on back press.
     */
    public LinkAccountBackKeyListener(LinkAccountBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View dialog, int keyCode, KeyEvent event) {
        // Only the key release dismisses, once per press. True consumes it; the down event and
        // other keys return false and pass on.
        if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            fragment.dismiss();
            return true;
        }
        return false;
    }
}
