/*
 * Declares an empty final class with no members or behavior.
 */
package androidx.camera.camera2.impl;

public final class ImplPlaceholder {
}
