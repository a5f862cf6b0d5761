/*
 * Empty final class with no fields or methods, so instances hold no state.
 */
package com.renvelia.devicefingerprint.datacollectors;

public final class TelephonyCollector {}
