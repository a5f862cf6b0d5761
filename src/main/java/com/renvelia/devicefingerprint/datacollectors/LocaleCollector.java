/*
 * Empty final class with no fields or methods, so its instances hold no data.
 */
package com.renvelia.devicefingerprint.datacollectors;

public final class LocaleCollector {}
