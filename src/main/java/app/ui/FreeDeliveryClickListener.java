/*
 * Handles a tap on a product detail entry's free-delivery element. It always records an
 * interaction through the host, and it opens a non-cancelable bottom sheet for the item at the
 * captured position only when that item has free-delivery data.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.commonViews.CommonBottomSheetCall;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.List;

public final class FreeDeliveryClickListener implements View.OnClickListener {
    public final int position;
    public final ProductDetailAdapter host;

    public FreeDeliveryClickListener(ProductDetailAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        host.trackInteraction(
                PurplleApplication.T.getString(R.string.Purplle_Promise_Popup),
                PurplleApplication.T.getString(R.string.free_delivery),
                PurplleApplication.T.getString(R.string.default_str));
        List<ProductOverViewList> items = host.items;
        // The index is fixed when the listener is made, so the host's list must still have the
        // same item at that position when the tap happens.
        int index = position;
        if (items.get(index).getFreeDelivery() != null) {
            // The sheet gets the host's context, the value 3 and the item, and is shown on the
            // host's fragment manager.
            DialogFragment sheet = new CommonBottomSheetCall(host.context, 3, host.items.get(index));
            sheet.setCancelable(false);
            sheet.show(host.fragmentManager, PurplleApplication.T.getString(R.string.bottom_sheet));
        }
    }
}
