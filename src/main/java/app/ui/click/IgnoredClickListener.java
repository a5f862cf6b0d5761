/*
 * Click handler whose onClick only reads RadioOptionHolder's static selectedPosition into a local
 * and does nothing more.
 */
package app.ui.click;

import android.view.View;

public final class IgnoredClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        int i = RadioOptionHolder.selectedPosition;
    }
}
