/*
 * Plain holder for an Application and a list of saved payment items; both stay null until
 * assigned.
 */
package com.zalvilix.purplle.repository;

import android.app.Application;

import com.zalvilix.purplle.model.accountDetails.SavedPaymentListItem;

import java.util.ArrayList;

public final class SavedPaymentHolder {
    public Application application;
    public ArrayList<SavedPaymentListItem> savedPaymentItems;

    public SavedPaymentHolder() {
    }
}
