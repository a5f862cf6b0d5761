/*
 * Combines two unrelated callbacks in one object: a list-mapping function that forwards to
 * WorkSpec.a, and a constructor supplier that forwards to DefaultExtractorsFactory.a().
 */
package androidx.media3.extractor;

import androidx.arch.core.util.Function;
import androidx.work.impl.model.WorkSpec;

import java.lang.reflect.Constructor;
import java.util.List;

public final class b_2 implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Function {
    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        // The raw cast throws a ClassCastException at this point if the input is not a List.
        return WorkSpec.a((List) obj);
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getConstructor() {
        return DefaultExtractorsFactory.a();
    }
}
