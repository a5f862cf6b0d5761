/*
 * Turns the estimated-delivery result into list rows and analytics for EstimatedDeliveryActivity.
 * A status "2" response with a message becomes a blocking alert: it is tracked, may clear the
 * saved delivery slot, and shows a dialog. A status "1" response appends rows to activity.models
 * and hands the list to showAddresses: an optional alert row first, then per widget a widget row
 * when titled plus its product rows, then a price row. Two impression events are then dispatched
 * per EDD event entry. Errors are tracked, optionally toasted, and the address list is still
 * refreshed.
 */
package com.zalvilix.purplle.activity;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.estimateddelivery.EddEventModel;
import com.zalvilix.purplle.model.estimateddelivery.EstimatedDelivery;
import com.zalvilix.purplle.model.estimateddelivery.EstimatedDeliveryModel;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import app.model2.ProductDetails2;
import app.helpers.StringUtils2;
import app.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EstimatedDeliveryObserver implements Observer {
    /**
     * Reads and changes the activity's public fields directly. Rows accumulate in activity.models,
     * which this observer only appends or inserts into and never clears.
     */
    public final EstimatedDeliveryActivity activity;
    /**
     * pincode is used only as the value in the EDD impression events; params goes into every
     * trackEddResponse call.
     */
    public final String pincode;
    public final HashMap params;

    public EstimatedDeliveryObserver(EstimatedDeliveryActivity activity,
                                     HashMap params, String pincode) {
        this.activity = activity;
        this.params = params;
        this.pincode = pincode;
    }

    @Override
    public void onChanged(Object o) {
        Resource uiResource = (Resource) o;
        switch (uiResource.status) {
            case SUCCESS:
                EstimatedDelivery estimatedDelivery = (EstimatedDelivery) uiResource.data;
                if (estimatedDelivery != null) {
                    // Status is compared as a string. A status "2" with a null message falls to
                    // the "1" check, fails it too, and so does nothing.
                    if (estimatedDelivery.getStatus().equals("2") && estimatedDelivery.getMessage() != null) {
                        String message = estimatedDelivery.getMessage();
                        String moduleType = estimatedDelivery.getModuleType();
                        activity.trackEddResponse(0, message, moduleType, null, params);
                        // Only a module type matching the slotExpired string resource, ignoring
                        // case, clears the stored slot.
                        if (moduleType != null && moduleType.equalsIgnoreCase(activity.getString(R.string.slotExpired)))
                            AppPreferences.clearSelectedSlot();
                        KeyboardUtils.showAlertDialog(activity, 1, "Alert", message, false, new EstimatedDeliveryRedirectListener(activity, estimatedDelivery));
                        activity.skeletonLayout.setVisibility(View.GONE);
                        // This break leaves the switch, so no rows are built and no impressions
                        // are sent after an alert.
                        break;
                    } else if (estimatedDelivery.getStatus().equals("1")) {
                        // Without widgets, payment options load directly and only the price row
                        // can be added.
                        if (estimatedDelivery.getWidget() != null && estimatedDelivery.getWidget().size() > 0) {
                            if (estimatedDelivery.getAlertMessage() != null) {
                                EstimatedDeliveryModel alertMessage = new EstimatedDeliveryModel();
                                alertMessage.setViewType(5);
                                alertMessage.setAlertMessage(estimatedDelivery.getAlertMessage());
                                // Inserted at index 0 so the alert row sits above every widget and
                                // product row added afterwards.
                                activity.models.add(0, alertMessage);
                                activity.alertMessage = estimatedDelivery.getAlertMessage();
                                activity.showAlertDialog();
                                String message = estimatedDelivery.getAlertMessage().getMessage();
                                String moduleType = estimatedDelivery.getAlertMessage().getModuleType();
                                // Only the tracking call needs a non-null message; the dialog and
                                // layout changes above and below happen regardless.
                                if (message != null)
                                    activity.trackEddResponse(0, message, moduleType, null, params);
                                activity.skeletonLayout.setVisibility(View.GONE);
                                activity.paymentCard.setVisibility(View.GONE);
                                activity.confirmAddressLayout.setVisibility(View.VISIBLE);
                                activity.confirmButton.setVisibility(View.VISIBLE);
                            } else {
                                // Payment options load only when there is no alert. With an alert,
                                // the payment card is hidden and the confirm-address layout and
                                // button are shown instead.
                                activity.loadPaymentOptions();
                            }
                            for (int j = 0; j < estimatedDelivery.getWidget().size(); j++) {
                                if (estimatedDelivery.getWidget().get(j).getTitle() != null) {
                                    EstimatedDeliveryModel widget = new EstimatedDeliveryModel();
                                    widget.setViewType(2);
                                    widget.setWidget(estimatedDelivery.getWidget().get(j));
                                    // Slot details are attached only when slotted delivery is on
                                    // and a slot is selected; otherwise the row carries just the
                                    // widget.
                                    if (AppPreferences.isSlottedDeliveryEnabled() && activity.selectedSlot != null) {
                                        widget.setSelectedBtn(activity.selectedBtn);
                                        widget.setSelectedSlotTimeFullText(activity.selectedSlot.getSlotDeliveryTextForEdd());
                                        widget.setSelectedSlotTimeHighlightText(activity.selectedSlot.getSlotHighlightedTextForEdd());
                                    }
                                    activity.models.add(widget);
                                }
                                // Products are added for every widget, including untitled ones
                                // that got no widget row. For example, a titled widget with 2
                                // products and an untitled one with 1 yield the rows widget,
                                // product, product, product.
                                for (int k = 0; k < estimatedDelivery.getWidget().get(j).getProduct().size(); k++) {
                                    EstimatedDeliveryModel product = new EstimatedDeliveryModel();
                                    product.setViewType(1);
                                    product.setProducts(estimatedDelivery.getWidget().get(j).getProduct().get(k));
                                    activity.models.add(product);
                                }
                            }
                        } else
                            activity.loadPaymentOptions();
                        // Added after every widget and product row, so the price row comes last.
                        if (activity.cartPriceDetails != null) {
                            EstimatedDeliveryModel priceDetails = new EstimatedDeliveryModel();
                            priceDetails.setViewType(3);
                            priceDetails.setPriceDetails(activity.cartPriceDetails);
                            activity.models.add(priceDetails);
                        }

                        // The last argument is true on this success path and false in the error
                        // branch below.
                        activity.showAddresses(activity.models, activity.selectedAddressPosition, false, true);

                        String xId = estimatedDelivery.getXId();
                        List<EddEventModel> eddEventModel = estimatedDelivery.getEddEventModel();
                        if (StringUtils2.isNotEmpty(eddEventModel))
                            for (int l = 0; l < eddEventModel.size(); l++) {
                                String warehouseId = activity.getString(R.string.default_str);
                                // EDD events are matched to widgets by index. With 3 events and 2
                                // widgets, the third event keeps the default_str warehouse id, as
                                // does any widget whose id is null or blank.
                                if (estimatedDelivery.getWidget() != null && l < estimatedDelivery.getWidget().size() && estimatedDelivery.getWidget().get(l) != null && estimatedDelivery.getWidget().get(l).getWarehouseId() != null && !estimatedDelivery.getWidget().get(l).getWarehouseId().trim().isEmpty())
                                    warehouseId = estimatedDelivery.getWidget().get(l).getWarehouseId();
                                EddEventModel eddEventModel1 = eddEventModel.get(l);
                                ArrayList<String> keyList = new ArrayList<>();
                                keyList.add(activity.getString(R.string.pincode_smallcase));

                                ArrayList<String> valList = new ArrayList<>();
                                valList.add(pincode);

                                ArrayList<String> labelList = new ArrayList<>();
                                labelList.add(activity.getString(R.string.shipment_edd));

                                ArrayList<Integer> positionList = new ArrayList<>();
                                positionList.add(eddEventModel1.getMinDateEvent());

                                ArrayList<Integer> maxPositionList = new ArrayList<>();
                                maxPositionList.add(eddEventModel1.getMaxDateEvent());

                                ArrayList<String> warehouseIdList = new ArrayList<>();
                                warehouseIdList.add(warehouseId);

                                ArrayList<String> fulfillmentTypeList = new ArrayList<>();
                                fulfillmentTypeList.add(eddEventModel1.getFulfillmentType());

                                // Each event sends two impressions built from the same key, value,
                                // label and warehouse lists. This one carries the min-date value
                                // with feature position 1; the next carries the max-date value
                                // with position 2.
                                ProductDetails2 productDetails = AnalyticsTracker.newListingEvent(keyList, valList, labelList, warehouseIdList, positionList, "estimated_delivery", eddEventModel1.getCartId(), null, xId, null, 1, null, "");
                                productDetails.featurePosition = "1";
                                productDetails.bucketTypes = fulfillmentTypeList;
                                AnalyticsTracker.dispatchEvent(PurplleApplication.T, productDetails, "feature_impression");

                                ProductDetails2 productDetails2 = AnalyticsTracker.newListingEvent(keyList, valList, labelList, warehouseIdList, maxPositionList, "estimated_delivery", eddEventModel1.getCartId(), null, xId, null, 1, null, null);
                                productDetails2.featurePosition = "2";
                                productDetails2.bucketTypes = fulfillmentTypeList;
                                AnalyticsTracker.dispatchEvent(PurplleApplication.T, productDetails2, "feature_impression");
                            }
                    }
                }
                break;
            case ERROR:
                String moduleType = uiResource.getModuleType();
                // Falls back to the literal "something_went_wrong", so tracking always receives a
                // non-null message.
                String message = uiResource.getMessage() != null ? uiResource.getMessage() : "something_went_wrong";
                activity.trackEddResponse(uiResource.getStatusCode(), message, moduleType, uiResource.getApiResponse(), params);
                String uiMessage = uiResource.getUiMessage();
                if (StringUtils2.isNotEmpty(uiMessage))
                    Toast.makeText(activity.getApplicationContext(), uiMessage, Toast.LENGTH_SHORT).show();
                // The address list is still shown on error, with whatever rows models already
                // holds.
                activity.showAddresses(activity.models, activity.selectedAddressPosition, false, false);
                break;
            case LOADING:
                // Loading leaves the screen unchanged.
                break;
        }
    }
}
