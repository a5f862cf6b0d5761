/*
 * Empty final class declaring no members; its instances carry no data.
 */
package com.renvelia.devicefingerprint.datacollectors;

public final class SensorCollector {}
