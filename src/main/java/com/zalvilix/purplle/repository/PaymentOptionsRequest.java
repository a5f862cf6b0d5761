/*
 * Typed BaseApiRequest for payment options calls. It forwards url, context, params, tag, response
 * class and requestType to the base constructor, fixing the response type to
 * PaymentOptionsResponse and the tag type to TaggedString.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import com.zalvilix.purplle.model.paymentoptions.PaymentOptionsResponse;

import java.util.HashMap;

public final class PaymentOptionsRequest extends BaseApiRequest<PaymentOptionsResponse, TaggedString, PaymentOptionsResponse> {
    public PaymentOptionsRequest(final String url, final Context context, final HashMap params, final TaggedString tag, Class responseClass, int requestType) {
        super(url, context, params, tag, responseClass, requestType);
    }
}
