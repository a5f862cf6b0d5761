/*
 * Empty final class with no members; CollectorFactory creates instances of it.
 */
package com.renvelia.devicefingerprint.datacollectors;

public final class SimpleCollector {}
