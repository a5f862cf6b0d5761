/*
 * Empty final class with no fields or methods; instances hold no state.
 */
package com.renvelia.devicefingerprint.datacollectors;

public final class ScreenCollector {}
