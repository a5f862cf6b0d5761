/*
 * Supplies a reflective Constructor to the extension loader by returning what
 * DefaultExtractorsFactory.b() gives, with no caching here.
 */
package androidx.media3.extractor;

import java.lang.reflect.Constructor;

public final class c_2 implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier {
    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getConstructor() {
        return DefaultExtractorsFactory.b();
    }
}
