/*
 * Plain holder, with no Gson annotations, for one row of estimated-delivery data: price details as
 * a GetCartResponse, an address, a single Widget and Product, an alert, the selected slot texts
 * and a selected button index. viewType is an int kept alongside these. Each private field has its
 * own getter and setter, so callers fill whichever fields a row needs and leave the rest null or
 * 0.
 */
package com.zalvilix.purplle.model.estimateddelivery;

import com.zalvilix.purplle.model.cart.GetCartResponse;
import com.zalvilix.purpllebase.model.common.AlertMessage;
import com.zalvilix.purpllebase.model.common.user.AddressResponse;

public class EstimatedDeliveryModel {
    private GetCartResponse priceDetails;
    /**
     * Stays 0 until setViewType is called.
     */
    private int viewType;

    public AddressResponse getAddressResponse() {
        return addressResponse;
    }

    public void setAddressResponse(AddressResponse addressResponse) {
        this.addressResponse = addressResponse;
    }

    private AddressResponse addressResponse;
    private Widget widget;
    /**
     * Named in the plural but holds one Product, unlike Widget, which keeps a List of them.
     */
    private Product products;
    private AlertMessage alertMessage;

    /**
     * Two String fields declared together; each starts null and has its own getter and setter.
     */
    private String selectedSlotTimeHighlightText,selectedSlotTimeFullText;
    /**
     * An int that stays 0 until setSelectedBtn is called.
     */
    private int selectedBtn;

    public String getSelectedSlotTimeFullText() {
        return selectedSlotTimeFullText;
    }

    public void setSelectedSlotTimeFullText(String selectedSlotTimeFullText) {
        this.selectedSlotTimeFullText = selectedSlotTimeFullText;
    }

    public String getSelectedSlotTimeHighlightText() {
        return selectedSlotTimeHighlightText;
    }

    public void setSelectedSlotTimeHighlightText(String selectedSlotTimeHighlightText) {
        this.selectedSlotTimeHighlightText = selectedSlotTimeHighlightText;
    }



    public void setSelectedBtn(int selectedBtn) {
        this.selectedBtn = selectedBtn;
    }

    public int getSelectedBtn() {
        return selectedBtn;
    }

    public AlertMessage getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(final AlertMessage alertMessage) {
        this.alertMessage = alertMessage;
    }

    public GetCartResponse getPriceDetails() {
        return priceDetails;
    }

    public void setPriceDetails(GetCartResponse priceDetails) {
        this.priceDetails = priceDetails;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public Widget getWidget() {
        return widget;
    }

    public void setWidget(Widget widget) {
        this.widget = widget;
    }

    public Product getProducts() {
        return products;
    }

    public void setProducts(Product products) {
        this.products = products;
    }

}
