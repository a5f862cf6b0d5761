/*
 * Prepares a cart row that holds a Compose view for a measured reveal. The row is made invisible
 * and its height reset to wrap content. A pre-draw listener that receives the row and the Compose
 * view is then attached. Rows with no Compose view or no layout params are left untouched.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.ComposeView;

public final class HideUntilMeasuredRunnable implements Runnable {
    public final CartAdapter2.CartViewHolder holder;

    public HideUntilMeasuredRunnable(CartAdapter2 adapter, CartAdapter2.CartViewHolder holder, int position) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        CartAdapter2.CartViewHolder holder = this.holder;
        ComposeView cymeViaComposeView = holder.getCymeViaComposeView();
        if (cymeViaComposeView != null) {
            View itemView = holder.itemView;
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params != null) {
                // INVISIBLE: the row is still measured and laid out, unlike GONE.
                itemView.setVisibility(View.INVISIBLE);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Setting the params back on the view makes the wrap-content height apply on the
                // next layout pass.
                itemView.setLayoutParams(params);

                // Add OnPreDrawListener
                ViewTreeObserver.OnPreDrawListener preDrawListener = new ExpandOnPreDrawListener(itemView, cymeViaComposeView);
                itemView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        }
    }
}
