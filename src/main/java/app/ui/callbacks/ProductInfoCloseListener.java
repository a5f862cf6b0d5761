package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.ProductInformationDialog;

/**
 * Dismisses the product information dialog on click.
 */
public final class ProductInfoCloseListener implements View.OnClickListener {

    public final ProductInformationDialog dialog;

    /**
     * @param dialog The dialog to dismiss when clicked.
     */
    public ProductInfoCloseListener(ProductInformationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closes the product information dialog. The clicked view is ignored, so any view can
        // share this listener.
        dialog.dismiss();
    }
}
