/*
 * Empty final class with no members, so its instances carry no data.
 */
package com.renvelia.devicefingerprint.datacollectors;

public final class ProcessCollector {}
