/*
 * Zero-argument Kotlin function that always returns Kotlin's shared empty list; one instance is
 * kept in a static field for reuse.
 */
package util;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver;

public final class EmptyListFunction implements Function0 {
    /**
     * Holds no state, so this one instance can serve every caller.
     */
    public static final util.EmptyListFunction instance = new util.EmptyListFunction();

    public EmptyListFunction() {
    }

    @Override
    public final Object invoke() {
        // The companion is read but its value is not used.
        DeserializedDescriptorResolver.Companion companion = DeserializedDescriptorResolver.Companion;
        return EmptyList.INSTANCE;
    }
}
