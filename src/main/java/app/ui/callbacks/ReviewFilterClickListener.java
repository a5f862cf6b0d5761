/*
 * Handles a tap on a review filter option. It logs an interaction analytics event for the choice,
 * records the selected position on the item, forwards the tap to the dialog's helper and closes
 * the dialog. Nothing happens when the dialog has no helper.
 */
package app.ui.callbacks;

import android.view.View;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.ReviewFilterBottomSheetDialog;
import com.zalvilix.purplle.model.reviews.FilterItem;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;

import analytics2.EventDataBuilder;
import app.model2.ProductDetails2;

public final class ReviewFilterClickListener implements ItemClickListener {
    public final ReviewFilterBottomSheetDialog dialog;
    public ReviewFilterClickListener(ReviewFilterBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(View view, int position, Object obj) {
        // Stays empty when the item is null or has no display image.
        String displayImage = "";
        if (dialog.helper != null) {
            FilterItem item = (FilterItem) obj;
            if (item != null && item.getDisplayImage() != null) {
                displayImage = item.getDisplayImage();
            }
            // blushEnabled chooses the event shape. When it is set, the shade key and the item's
            // display image fill two slots. When it is not set, fixed reviews and variant filter
            // strings fill them. The position is sent one-based, so the first option is "1".
            ProductDetails2 productDetails = dialog.blushEnabled ? AnalyticsTracker.newShopHomeEvent(dialog.pageType, dialog.pageValue, dialog.pageTitle, "", PurplleApplication.instance.getString(R.string.click), PurplleApplication.instance.getString(R.string.reviews_shade_key), displayImage, item.getValue(), String.valueOf(position + 1), PurplleApplication.instance.getString(R.string.is_fragment)) :
                    AnalyticsTracker.newShopHomeEvent(
                            dialog.pageType, dialog.pageValue, dialog.pageTitle, "",
                            PurplleApplication.instance.getString(R.string.click),
                            PurplleApplication.instance.getString(R.string.reviews_untranslatable),
                            PurplleApplication.instance.getString(R.string.variant_filter),
                            item.getValue(),
                            String.valueOf(position + 1),
                            PurplleApplication.instance.getString(R.string.is_fragment));
            EventDataBuilder.trackEvent(dialog.context.getApplicationContext(),"interaction",productDetails);
            // Stored as a zero-based string, unlike the one-based analytics value; the first
            // option is "0".
            item.setSelectedPosition("" + position);
            dialog.helper.onItemClick(view, position, item);
            // Dismissal comes last, after the analytics event and the helper callback.
            dialog.dismiss();
        }
    }

}
