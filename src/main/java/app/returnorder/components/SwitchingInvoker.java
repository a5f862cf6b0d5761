/*
 * Runs one of two behaviours, picked by the kind given at construction. Kind 0 treats the target
 * as a Function0, calls it and returns Unit. Any other kind treats the target as a
 * PluginGeneratedSerialDescriptor, collects the descriptors of its generated serializer's
 * type-parameter serializers and returns them through compactArray.
 */
package app.returnorder.components;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sq.KSerializer;

import wq.GeneratedSerializer;
import wq.Platform_commonKt;
import wq.PluginGeneratedSerialDescriptor;

public final class SwitchingInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchingInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        KSerializer[] typeParameterSerializers;
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            // The cast is not checked against kind, so pairing kind 0 with a target that isn't a
            // Function0 throws ClassCastException.
            case 0:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            default:
                GeneratedSerializer generatedSerializer = ((PluginGeneratedSerialDescriptor) target).generatedSerializer;
                ArrayList descriptors;
                // A missing generated serializer and a null array both hand null to compactArray.
                // An array of two serializers gives a two-element list of their descriptors, in
                // the same order.
                if (generatedSerializer == null || (typeParameterSerializers = generatedSerializer.typeParametersSerializers()) == null) {
                    descriptors = null;
                } else {
                    descriptors = new ArrayList(typeParameterSerializers.length);
                    for (KSerializer serializer : typeParameterSerializers) {
                        descriptors.add(serializer.getDescriptor());
                    }
                }
                return Platform_commonKt.compactArray(descriptors);
        }
    }
}
