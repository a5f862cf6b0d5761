/*
 * Pairs the raw payment Response with a list of SavedPaymentListItem rows. The response has only a
 * getter, but the row list has a setter, so the rows can be filled in after the response is
 * obtained.
 */
package com.zalvilix.purplle.model.accountDetails;

import java.util.ArrayList;

public class SavedPaymentResponse {

    private Response response;

    public ArrayList<SavedPaymentListItem> getSavedPaymentListItems() {
        return savedPaymentListItems;
    }

    public void setSavedPaymentListItems(ArrayList<SavedPaymentListItem> savedPaymentListItems) {
        this.savedPaymentListItems = savedPaymentListItems;
    }
    private ArrayList<SavedPaymentListItem> savedPaymentListItems;



    public Response getResponse() {
        return response;
    }

}
