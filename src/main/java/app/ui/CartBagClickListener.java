/*
 * Opens a CartQuantityDialog for the tapped cart row and registers the owning CartAdapter as its
 * quantity listener. The dialog gets the product list and the row's adapter position at tap time.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.dialog.CartQuantityDialog;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.ArrayList;

/**
 * Opens the quantity dialog for a cart bag item.
 */
public final class CartBagClickListener implements View.OnClickListener {

    public final ArrayList products;
    public final CartAdapter.CartViewHolder holder;

    public CartBagClickListener(CartAdapter adapter, ArrayList products, CartAdapter.CartViewHolder holder) {
        this.owner = adapter;
        this.products = products;
        this.holder = holder;
    }

    public final CartAdapter owner;

    @Override
    public void onClick(View v) {
        CartQuantityDialog cartQuantityDialog = new CartQuantityDialog();
        cartQuantityDialog.cartQuantityListener = owner;
        Bundle arguments = new Bundle();
        // Both argument keys come from string resources. putParcelableArrayList requires every
        // element of products to be Parcelable.
        arguments.putParcelableArrayList(PurplleApplication.T.getString(R.string.in_app_data), products);
        // getAdapterPosition is read at tap time, so it reflects moves since binding. It is -1
        // while the row has no position.
        arguments.putInt(PurplleApplication.T.getString(R.string.position), holder.getAdapterPosition());
        cartQuantityDialog.setArguments(arguments);
        // The cast requires the adapter's context to be a ShopBagActivity. Arguments are set
        // before show so the dialog has them when it is created.
        cartQuantityDialog.show(((ShopBagActivity) owner.context).getSupportFragmentManager(), "ModalBottomSheet");
    }
}
