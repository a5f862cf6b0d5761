/*
 * Mutable holder that pairs an Application with an AddressResponse; the public static instance
 * field has no initializer here.
 */
package com.zalvilix.purplle.repository;

import android.app.Application;

import com.zalvilix.purpllebase.model.common.user.AddressResponse;

public final class AddressHolder {
    public Application application;
    public AddressResponse addressResponse;

    public static AddressHolder instance;
}
