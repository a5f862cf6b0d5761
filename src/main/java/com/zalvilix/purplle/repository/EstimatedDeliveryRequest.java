/*
 * Binds BaseApiRequest's type arguments to EstimatedDelivery, TaggedString and EstimatedDelivery,
 * with no Resource wrapper; the constructor passes its five arguments on unchanged and adds
 * nothing.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import com.zalvilix.purplle.model.estimateddelivery.EstimatedDelivery;

import java.util.HashMap;

import app.helpers.TaggedString;

public final class EstimatedDeliveryRequest extends BaseApiRequest<EstimatedDelivery, TaggedString, EstimatedDelivery> {
    public EstimatedDeliveryRequest(String tag, Context context, HashMap map, TaggedString taggedString, Class clazz) {
        super(tag, context, map, taggedString, clazz);
    }
}
