/*
 * Kotlin callback that hands a saved GstInvoice from the observer to that observer's activity
 * through onGstInvoiceSaved; it returns null instead of Unit.
 */
package com.zalvilix.purplle.activity;

import com.zalvilix.purplle.model.gst.GstInvoice;

import kotlin.jvm.functions.Function1;

public final class GstInvoiceCallback implements Function1 {
    public final GstInvoiceObserver owner;

    public GstInvoiceCallback(GstInvoiceObserver owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        GstInvoice invoice = (GstInvoice) o;
        owner.activity.onGstInvoiceSaved(invoice);
        return null;
    }
}
