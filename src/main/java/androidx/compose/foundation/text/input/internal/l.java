/*
 * Builds a Spliterator over an ElementCollection from its iterator and size, with a fixed
 * characteristics bitmask.
 */
package androidx.compose.foundation.text.input.internal;

import java.util.Spliterator;
import java.util.Spliterators;

import collections.ElementCollection;

public final class l {
    public static Spliterator spliteratorOf(ElementCollection elementCollection) {
        return Spliterators.spliterator(elementCollection, 1296);
    }
}
