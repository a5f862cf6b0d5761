package com.zalvilix.purplle.activity;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.RecoWidget;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllebase.views.CustomSnackbar;

import app.helpers.StringUtils2;
import app.helpers.TaggedString;

/**
 * Handles add-to-cart results for ShopActivity. With showToast set it updates the reco widget row.
 * Otherwise it updates the listing row and ends in either the also-bought sheet or a snackbar.
 */
public final class AddToCartObserver implements Observer {
    public final ShopActivity activity;
    public final boolean showToast;

    public AddToCartObserver(ShopActivity shopActivity, boolean showToast) {
        this.activity = shopActivity;
        this.showToast = showToast;
    }

    @Override
    public void onChanged(final Object listResource) {
        final Resource<AddItemResponse> resource = (Resource<AddItemResponse>) listResource;
        ShopActivity shopActivity = activity;
        switch (resource.status) {
            case SUCCESS: {
                AddItemResponse addItemResponse = resource.data;
                shopActivity.progressBar.setVisibility(View.GONE);
                shopActivity.networkErrorContainer.setVisibility(View.GONE);
                // Only a status equal to the success string, ignoring case, counts as added. A
                // null response drops to the generic error toast below.
                if (addItemResponse != null && addItemResponse.getStatus().equalsIgnoreCase(shopActivity.getString(R.string.success))) {
                    shopActivity.resetListing();
                    if (showToast) {
                        Toast.makeText(shopActivity.getApplicationContext(), shopActivity.getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                        if (shopActivity.recoWidgetAdapter != null) {
                            shopActivity.recoWidgetAdapter.notifyItemChanged(shopActivity.adapterPosition);
                        }
                    } else {
                        // The flag is set before notifyItemChanged so the row at adapterPosition
                        // is rebound with it already true.
                        shopActivity.isAddToCart = true;
                        shopActivity.adapter.notifyItemChanged(shopActivity.adapterPosition);

                        if (shopActivity.pendingDialogTag != null && !shopActivity.pendingDialogTag.trim().isEmpty()) {

                            // Fill the selected item's module and category ids into the empty placeholders
                            String replace = "module_id=" + shopActivity.selectedItem.getItemId() + "&cat_id=" + shopActivity.selectedItem.getCategoryId();
                            shopActivity.pendingDialogTag = shopActivity.pendingDialogTag.replace("module_id=&cat_id=", replace);

                            // The URL is rewritten only after the placeholder is filled, so
                            // updateUrl works on the final ids.
                            shopActivity.pendingDialogTag = StringUtils2.updateUrl(shopActivity.repository, shopActivity.pendingDialogTag);
                            // lastRequestKey carries the same placeholder URL-encoded, with '=' as
                            // %3D and '&' as %26. Item 12 in category 7 gives
                            // module_id%3D12%26cat_id%3D7.
                            if (shopActivity.lastRequestKey != null && !shopActivity.lastRequestKey.isEmpty()) {
                                String replaceKey = "module_id%3D" + shopActivity.selectedItem.getItemId() + "%26cat_id%3D" + shopActivity.selectedItem.getCategoryId();
                                shopActivity.lastRequestKey = shopActivity.lastRequestKey.replace("module_id%3D%26cat_id%3D", replaceKey);
                            }

                            // With a null item id no reco request is sent, and the code falls
                            // through to the snackbar.
                            if (shopActivity.selectedItem.getItemId() != null) {
                                TaggedString taggedString = new TaggedString();
                                taggedString.text = shopActivity.pendingDialogTag;
                                RecoRequestLiveData recoRequestLiveData = new RecoRequestLiveData("get", shopActivity.getApplicationContext(), null, taggedString, RecoWidget.class, 0);

                                LiveData<Resource<RecoWidget>> alsoBoughtDialogResource = Transformations.switchMap(recoRequestLiveData.requestData,
                                        new androidx.compose.material3.z8_2(shopActivity, recoRequestLiveData));
                                alsoBoughtDialogResource.observe(shopActivity, new AlsoBoughtSheetObserver(shopActivity, shopActivity.lastRequestKey));
                                Toast.makeText(PurplleApplication.appContext, shopActivity.getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                                // Returning here skips the snackbar, so the toast is the only
                                // confirmation when the sheet is requested.
                                return;
                            }
                        }


                        CustomSnackbar snackbar = CustomSnackbar.createFor(-1, shopActivity.shopRootView);
                        snackbar.setMessageText(shopActivity.getString(R.string.added_to_cart));
                        snackbar.show();
                    }
                } else {
                    // When the server rejects the add, its own message is shown in the snackbar.
                    if (addItemResponse != null) {
                        CustomSnackbar snackbarObject = CustomSnackbar.createFor(-1, shopActivity.shopRootView);
                        snackbarObject.setMessageText(addItemResponse.getMessage());
                        snackbarObject.show();

                    } else {
                        Toast.makeText(shopActivity.getApplicationContext(), shopActivity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            }
            // An empty UI message shows nothing. No case handles LOADING, so this observer never
            // shows the progress bar.
            case ERROR: {
                String msg = resource.getUiMessage();
                if (StringUtils2.isNotEmpty(msg)) {
                    Toast.makeText(PurplleApplication.appContext, msg, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case NETWORK:
                Toast.makeText(shopActivity.getApplicationContext(), shopActivity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
