/*
 * Function1 with two branches chosen by the tag a. Tag 0 casts the argument to
 * CompositionLocalAccessorScope for OverscrollKt.a, and any other tag casts it to
 * TypefaceResult.Immutable for FontFamilyResolverImpl.c.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.TypefaceResult;

import kotlin.jvm.functions.Function1;

public final class n1_2 implements Function1 {
    public final int a;

    public n1_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return OverscrollKt.a((CompositionLocalAccessorScope) obj);
            default:
                return FontFamilyResolverImpl.c((TypefaceResult.Immutable) obj);
        }
    }
}
