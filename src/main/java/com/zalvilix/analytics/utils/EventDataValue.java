/*
 * Plain enum of three constants with no fields or methods.
 */
package com.zalvilix.analytics.utils;

public enum EventDataValue {

    CLICK,
    PAGE,
    IMAGE

}
