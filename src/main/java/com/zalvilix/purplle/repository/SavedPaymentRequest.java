/*
 * Binds BaseApiRequest's type arguments to SavedPaymentResponse, TaggedString and
 * SavedPaymentResponse, and passes six arguments, including the methodType int, to the superclass
 * unchanged.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import com.zalvilix.purplle.model.accountDetails.SavedPaymentResponse;

import java.util.HashMap;

import app.helpers.TaggedString;

public final class SavedPaymentRequest extends BaseApiRequest<SavedPaymentResponse, TaggedString, SavedPaymentResponse> {
    public SavedPaymentRequest(String tag, Context context, HashMap map, TaggedString taggedString, Class clazz, int methodType) {
        super(tag, context, map, taggedString, clazz, methodType);
    }
}
