/*
 * Empty final class with no fields or methods; its instances carry no state.
 */
package com.renvelia.devicefingerprint.datacollectors;

public final class AudioCollector { }
