/*
 * Reloads the saved payment methods whenever a message arrives; the message text itself is
 * ignored.
 */
package com.zalvilix.purplle.activity;

import app.callbacks.MessageCallback;

public final class SavedPaymentCallback implements MessageCallback {
    public final SavedPaymentActivity activity;

    public SavedPaymentCallback(SavedPaymentActivity savedPaymentActivity) {
        this.activity = savedPaymentActivity;
    }

    @Override // app.callbacks.MessageCallback
    public final void onMessage(String str) {
        this.activity.loadSavedPayments();
    }
}
