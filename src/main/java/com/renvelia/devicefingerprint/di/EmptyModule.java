/*
 * Declares a final class with no members, used as a module argument.
 */
package com.renvelia.devicefingerprint.di;

public final class EmptyModule {
}
