/*
 * Each tap builds and shows a new dialog from the seller dialog layout. The title gets the
 * seller's name, the body gets whichever of address and e-mail are present, and the close icon
 * dismisses the dialog through DismissDialogListener.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.MultipleSellersActivity;
import com.zalvilix.purplle.model.sellers.Seller;
import com.zalvilix.purpllebase.util.KeyboardUtils;

/**
 * Shows the tapped seller's name with its address and e-mail in the seller dialog, as
 * SellerTncClickListener shows the terms in it.
 */
public final class SellerNameClickListener implements android.view.View.OnClickListener {
    /**
     * Holds the adapter despite its name; only its activity is read, and that activity owns the
     * dialog.
     */
    public final SellerListAdapter sellerHolder;
    public final Seller seller;

    public SellerNameClickListener(SellerListAdapter sellerListAdapter, Seller seller) {
        this.sellerHolder = sellerListAdapter;
        this.seller = seller;
    }

    @Override
    public void onClick(android.view.View view) {
        MultipleSellersActivity activity = sellerHolder.activity;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.seller_tnc_dialog);
        // Clearing the window background leaves only the rounded white shape set on the root
        // visible, so the dialog shows its corners.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ConstraintLayout root = (ConstraintLayout) dialog.findViewById(R.id.dialog_root_cl);
        root.setBackground(KeyboardUtils.createRoundedBackground(activity.getResources().getDimension(R.dimen._18dp), ContextCompat.getColor(activity, R.color.white)));
        ((TextView) dialog.findViewById(R.id.seller_dialog_title)).setText(seller.getSellerName());
        // The newline goes in only when something comes before the e-mail, so an e-mail alone
        // starts on the first line, and with both values null the body is empty.
        StringBuilder details = new StringBuilder();
        if (seller.getAddress() != null) details.append(seller.getAddress());
        if (seller.getEmail() != null) details.append(details.length() > 0 ? "\n" : "").append(seller.getEmail());
        ((TextView) dialog.findViewById(R.id.primary_tv)).setText(details);
        ((ImageView) dialog.findViewById(R.id.close_popup_ll)).setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }
}
