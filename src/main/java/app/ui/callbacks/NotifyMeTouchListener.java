/*
 * Hides the soft keyboard whenever the bound view is touched inside the notify-me dialog.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.zalvilix.purplle.dialog.NotifyMeBottomSheetDialog;
import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class NotifyMeTouchListener implements View.OnTouchListener {
    public final NotifyMeBottomSheetDialog dialog;

    public NotifyMeTouchListener(NotifyMeBottomSheetDialog notifyMeBottomSheetDialog) {
        this.dialog = notifyMeBottomSheetDialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        KeyboardUtils.hideKeyboard(this.dialog.getContext(), view);
        // Returning true consumes every touch event, so the view gets no further touch handling
        // from this event.
        return true;
    }
}
