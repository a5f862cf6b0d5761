/*
 * Counter reporting mode; shown callers treat any value except NONE as reporting enabled.
 */
package com.obmelin.sdk;

public enum ReportMode {
    NONE,
    ALL
}
