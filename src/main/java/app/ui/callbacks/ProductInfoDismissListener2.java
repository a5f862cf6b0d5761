/*
 * Click handler that closes the product information dialog it was built with.
 */
package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.ProductInformationDialog;

public final class ProductInfoDismissListener2 implements View.OnClickListener {
    public final ProductInformationDialog dialog;

    public ProductInfoDismissListener2(ProductInformationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
