package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zalvilix.purplle.model.cart.CartItemList;

/**
 * Runs the cart pincode check from the keyboard action button.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    /** Outer adapter instance. */
    public final CartAdapter2 host;

    /** The ViewHolder passed on when the editor action fires. */
    public final CartAdapter2.CartViewHolder holder;

    public final CartItemList cartItems;

    public SearchEditorActionListener(CartAdapter2 cartAdapter2, CartAdapter2.CartViewHolder cartViewHolder, CartItemList cartItemList) {
        this.host = cartAdapter2;
        this.holder = cartViewHolder;
        this.cartItems = cartItemList;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        CartAdapter2 cartAdapter2 = this.host;
        // EditorInfo.IME_ACTION_SEND is the only action that triggers the check. Returning true
        // consumes every action, including the ones that are ignored.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            cartAdapter2.onPincodeCheck(textView, this.holder, this.cartItems);
        } else {
            cartAdapter2.getClass();
        }
        return true;
    }
}
