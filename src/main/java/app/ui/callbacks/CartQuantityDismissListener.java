package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.CartQuantityDialog;

/**
 * Dismisses the cart quantity dialog on click.
 */
public final class CartQuantityDismissListener implements View.OnClickListener {

    public final CartQuantityDialog dialog;

    /**
     * @param dialog The quantity picker dialog to dismiss.
     */
    public CartQuantityDismissListener(CartQuantityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only closes the picker. The clicked view is ignored and no quantity is applied here.
        dialog.dismiss();
    }
}
