/*
 * Wraps one of two deferred computations behind a single Function0, chosen by an integer kind
 * fixed at construction. The constructor only stores kind, receiver and argument, and nothing runs
 * until invoke. invoke casts receiver and argument to the types its branch expects and builds the
 * result only then. Kind 0 yields a new LazyJavaPackageFragment, and any other value takes the
 * default branch, which reads a ProtoBuf.Type through the TypeDeserializer's context.
 */
package app.metadata;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer;

public final class PackageFragmentFactory implements Function0 {
    public final int kind;
    /**
     * Its runtime type must match the kind: a LazyJavaPackageFragmentProvider for 0 and a
     * TypeDeserializer otherwise, or invoke throws ClassCastException.
     */
    public final Object receiver;
    public final Object argument;
    
    public PackageFragmentFactory(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }
    
    @Override
    public final Object invoke() {
        switch (kind) {
            // Creates a lazy fragment for a Java package.
            case 0:
                LazyJavaPackageFragmentProvider lazyJavaPackageFragmentProvider =
                    (LazyJavaPackageFragmentProvider) receiver;
                JavaPackage javaPackage = (JavaPackage) argument;
                return new LazyJavaPackageFragment(lazyJavaPackageFragmentProvider.a, javaPackage);
            // Loads the annotations of a deserialized type.
            default:
                TypeDeserializer typeDeserializer = (TypeDeserializer) receiver;
                ProtoBuf.Type type = (ProtoBuf.Type) argument;
                DeserializationContext deserializationContext = typeDeserializer.a_5;
                return deserializationContext.a.e.c(type, deserializationContext.b);
        }
    }
}
