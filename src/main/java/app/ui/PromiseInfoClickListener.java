/*
 * Opens the genuine-product bottom sheet for a product detail row, after sending an interaction
 * event built from three localized strings.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.commonViews.CommonBottomSheetCall;
import com.zalvilix.purpllebase.PurplleApplication;

public final class PromiseInfoClickListener implements View.OnClickListener {
    public final ProductDetailAdapter owner;
    public final int position;

    public PromiseInfoClickListener(ProductDetailAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String promisePopUpName = PurplleApplication.T.getString(R.string.Purplle_Promise_Popup);
        String title = PurplleApplication.T.getString(R.string.genuine);
        String type = PurplleApplication.T.getString(R.string.default_str);
        ProductDetailAdapter adapter = this.owner;
        // Tracking happens before the null check, so the event is sent even when the item has no
        // genuine-product data and no sheet opens.
        adapter.trackInteraction(promisePopUpName, title, type);
        if(adapter.items.get(this.position).getGenuineProduct() == null) return;
        CommonBottomSheetCall productItem = new CommonBottomSheetCall(adapter.context, 1, adapter.items.get(this.position));
        // The sheet is made non-cancelable and shown on the adapter's fragment manager under a
        // localized tag.
        productItem.setCancelable(false);
        productItem.show(adapter.fragmentManager, PurplleApplication.T.getString(R.string.bottom_sheet));
    }
}
