/*
 * Exposes Kotlin's shared EmptyList singleton as a constant. initEmptyCollections references it
 * and the EmptyIterator singleton through getClass, which also forces those Kotlin classes to
 * initialize.
 */
package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors;

import com.renvelia.devicefingerprint.tools.ErrorLogger;

import kotlin.collections.EmptyIterator;
import kotlin.collections.EmptyList;

public final class EmptyCollections {
    public static final EmptyList EMPTY_LIST = EmptyList.INSTANCE;

    // Touches the shared empty collection singletons; any failure is only logged.
    public static void initEmptyCollections() {
        try {
            EMPTY_LIST.getClass();
            EmptyIterator.INSTANCE.getClass();
        } catch (Throwable th2) {
            ErrorLogger.log(th2);
        }
    }
}
