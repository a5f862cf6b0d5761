/*
 * Plain enum of five constants, declaring no fields or methods.
 */
package com.zalvilix.analytics.utils;

public enum EventType {

    GOOGLE,
    CLEVER_TAP,
    AWS,
    FIREBASE,
    CRITEO

}
