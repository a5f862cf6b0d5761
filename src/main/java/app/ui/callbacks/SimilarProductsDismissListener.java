/*
 * Click listener that closes the similar products dialog whenever the view it is attached to is
 * clicked.
 */
package app.ui.callbacks;

import android.view.View;

import com.zalvilix.purplle.dialog.SimilarProductsDialog;

public final class SimilarProductsDismissListener implements View.OnClickListener {
    public final SimilarProductsDialog dialog;
    public SimilarProductsDismissListener(SimilarProductsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
