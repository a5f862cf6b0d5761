package com.renvelia.devicefingerprint.datacollectors;

/**
 * Declares no fields or methods, so instances hold no state.
 */
public final class BatteryCollector { }
