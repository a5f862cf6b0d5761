/*
 * Raw-typed BaseApiRequest for coupon calls; all six arguments, including the int type, go
 * unchanged to the superclass constructor.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import java.util.HashMap;

public final class CouponApiRequest extends BaseApiRequest {

    public CouponApiRequest(String requestUrl, Context context, HashMap map, TaggedString taggedString, Class clazz, int type) {
        super(requestUrl, context, map, taggedString,clazz,type);
    }
}
