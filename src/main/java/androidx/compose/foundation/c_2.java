/*
 * One hash-combining step for a color: adds i to the Color hash and multiplies by i2, with int
 * overflow wrapping.
 */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.Color;

public final class c_2 {
    public static int a(int i, int i2, long j) {
        return (Color.hashCode_impl(j) + i) * i2;
    }
}
