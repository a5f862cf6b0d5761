/*
 * Empty final class declaring no fields or methods; its instances carry no state.
 */
package com.renvelia.devicefingerprint.datacollectors;

public final class NetworkCollector {}
