/*
 * Interface for a component that reports through isSupported whether it is supported.
 */
package com.renvelia.devicefingerprint.datacollectors;

public interface SupportProvider {
    boolean isSupported () ;
}
