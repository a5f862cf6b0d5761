/*
 * Holds two static helpers: one ignores its extractor and returns the shared q.e value on every
 * call, and the other returns its extractor as is.
 */
package androidx.media3.extractor;

import com.google.common.collect.h_2;
import com.google.common.collect.q;

import java.util.List;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class d_2 {
    public static List a(Extractor unused) {
        h_2.b_2 builder = h_2.b;
        return q.e;
    }

    @SideEffectFree
    public static Extractor b(Extractor extractor) {
        return extractor;
    }
}
