/*
 * Shows a seller's terms and conditions in a dialog when tapped. It builds the dialog on the
 * seller list adapter's activity from the seller_tnc_dialog layout, gives it a white rounded card
 * over a transparent window, fills the title and the seller's text, and wires the close icon to a
 * DismissDialogListener. A new dialog is created on every tap.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.MultipleSellersActivity;
import com.zalvilix.purplle.model.sellers.Seller;
import com.zalvilix.purpllebase.util.KeyboardUtils;

public final class SellerTncClickListener implements View.OnClickListener
{
    public final SellerListAdapter sellerHolder;

    public final Seller seller;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view)
    {
        SellerListAdapter sellerListAdapter = this.sellerHolder;
        Seller seller = this.seller;
        MultipleSellersActivity activity = sellerListAdapter.activity;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.seller_tnc_dialog);
        // The transparent window background lets the card's rounded corners show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ConstraintLayout constraintLayout = (ConstraintLayout) dialog.findViewById(R.id.dialog_root_cl);
        // getDimension returns the _18dp resource in pixels, used as the card's corner radius.
        float fDimension = activity.getResources().getDimension(R.dimen._18dp);
        constraintLayout.setBackground(KeyboardUtils.createRoundedBackground(fDimension, ContextCompat.getColor(activity, R.color.white)));
        ((TextView) dialog.findViewById(R.id.seller_dialog_title)).setText(activity.getString(R.string.terms_conditions));
        TextView textView = (TextView) dialog.findViewById(R.id.primary_tv);
        // setPadding takes raw pixels, so this right padding does not scale with screen density.
        textView.setPadding(0, 0, 34, 0);
        textView.setText(seller.getTncText());
        ((ImageView) dialog.findViewById(R.id.close_popup_ll)).setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }

    public SellerTncClickListener(SellerListAdapter sellerListAdapter, Seller seller)
    {
        this.sellerHolder = sellerListAdapter;
        this.seller = seller;
    }
}
