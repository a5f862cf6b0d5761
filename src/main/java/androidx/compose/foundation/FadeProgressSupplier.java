/*
 * A Function1 whose behaviour is fixed by classId at construction: kind 0 treats its argument as a
 * semantics receiver and forwards it to ProgressSemanticsKt.b, and any other value treats it as a
 * typeface request for FontListFontFamilyTypefaceAdapter.a.
 */
package androidx.compose.foundation;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;
import androidx.compose.ui.text.font.TypefaceRequest;

import kotlin.jvm.functions.Function1;

public final class FadeProgressSupplier implements Function1 {

    public final int classId;

    public FadeProgressSupplier(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (classId) {
            case 0:
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                return ProgressSemanticsKt.b(semantics);
            // Every classId other than 0 lands here, so a non-TypefaceRequest argument fails the
            // cast with ClassCastException.
            default:
                TypefaceRequest requested = (TypefaceRequest) obj;
                return FontListFontFamilyTypefaceAdapter.a(requested);
        }
    }
}
