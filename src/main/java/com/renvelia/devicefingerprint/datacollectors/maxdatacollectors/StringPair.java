/*
 * Holds two String references set once in the constructor; either may be null.
 */
package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
