/*
 * Ignores every click; attaching it still marks the view clickable.
 */
package app.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
