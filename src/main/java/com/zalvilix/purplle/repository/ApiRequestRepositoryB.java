/*
 * A final subclass of BaseApiRequest with no members of its own; its constructor hands every
 * argument unchanged to the parent constructor.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;

import app.helpers.TaggedString;

import java.util.HashMap;

public final class ApiRequestRepositoryB extends BaseApiRequest{

    public ApiRequestRepositoryB(String URL,  Context mContext, HashMap headerMap, TaggedString taggedString, Class resultClass1) {
        super(URL, mContext, headerMap, taggedString, resultClass1);
    }
}
