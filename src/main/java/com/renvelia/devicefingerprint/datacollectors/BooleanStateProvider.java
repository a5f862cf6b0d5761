/*
 * Interface for any source that reports a single on/off state through isEnabled.
 */
package com.renvelia.devicefingerprint.datacollectors;

public interface BooleanStateProvider {
    boolean isEnabled () ;
}
