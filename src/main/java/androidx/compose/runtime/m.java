/*
 * Function0 whose selector a picks one of three values to produce: the result of
 * ComputedProvidableCompositionLocal.a(), a new AbrilDisplayBold built with argument 0, or a map
 * of CharDirectionality entries.
 */
package androidx.compose.runtime;

import theme.AbrilDisplayBold;

import collections.CollectionUtils;
import collections.MapCapacity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

public final class m implements Function0 {
    public final int a;

    public m(int i) {
        a = i;
    }


    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                // Only 0 takes this path, and 1 takes the next case; every other value builds the
                // map.
                return ComputedProvidableCompositionLocal.a();
            case 1:
                AbrilDisplayBold abrilBold = new AbrilDisplayBold(0);
                return abrilBold;
            default:
                // Maps each directionality entry by its value
                Iterable entries = CharDirectionality.d;
                // collectionSizeOrDefault falls back to 10 when entries reports no size, and the
                // result is passed through MapCapacity.capacityFor.
                int capacity = MapCapacity.capacityFor(CollectionUtils.collectionSizeOrDefault(entries, 10));
                // The capacity is never below 16; a new map is built on each call.
                Map destination = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);

                for (Object next : entries) {
                    // Each entry is keyed by its a value; if two entries share a key, the later
                    // one replaces the earlier, and iteration order follows the entries.
                    destination.put(((CharDirectionality) next).a, next);
                }

                return destination;
        }
    }


}
