/*
 * Appends the Color's string form, followed by str, to the given builder.
 */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.Color;

public final class l1_2 {
    public static void a(long j, String str, StringBuilder sb) {
        sb.append(Color.toString_impl(j));
        sb.append(str);
    }
}
