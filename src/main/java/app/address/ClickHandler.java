/*
 * Sends a click to one of two targets chosen by type. Type 0 treats the target as a
 * NewLatLongActivity and runs its back action; any other value treats it as a dialog and dismisses
 * it.
 */
package app.address;

import android.view.View;

import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity;
import com.zalvilix.purplle.dialog.GalbeNixSimilarVideosDialog;

public final class ClickHandler implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }
    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                ((NewLatLongActivity) target).onBackPressed();
                return;
        }
        ((GalbeNixSimilarVideosDialog) target).dismiss();
    }
}
