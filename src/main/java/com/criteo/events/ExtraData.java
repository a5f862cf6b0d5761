/*
 * Declares only the nested ExtraDataType enum, listing four value kinds.
 */
package com.criteo.events;

public class ExtraData {

    public enum ExtraDataType {
        Float,
        Date,
        Int,
        String
    }
}
