package androidx.compose.runtime.saveable;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import theme.ThemeLocalsKt;
import theme.TypeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class a_2 implements Function2 {
    public final int a;
    public final Object b;

    public a_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Selector 0 forwards to ListSaverKt.a with the stored function. Any other value renders b
        // as text, so b must then be a String.
        switch (a) {
            case 0:
                return ListSaverKt.a((Function2) this.b, (SaverScope) obj, obj2);
            default:
                String str = (String) this.b;
                Composer composer = (Composer) obj;
                int i = (Integer) obj2;
                // (i & 3) != 2 is false only when the low two bits are 10. For example, i = 6
                // gives false and i = 7 gives true.
                if (composer.shouldExecute(((i & 3) != 2), (i & 1))) {
                    // The trace start and end each check tracing separately, so they pair up only
                    // if its state stays the same in between.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1066993539, i, -1, "com.zalvilix.purplle.presentation.components.datePickerDialog.SimpleDatePickerDialog.<anonymous>.<anonymous> (SimpleDatePickerDialog.kt:76)");
                    }
                    MaterialTheme theme = MaterialTheme.INSTANCE;
                    TextKt.Text_Nvy7gAk(str, PaddingKt.padding_3ABfNKs(Modifier.Companion, ThemeLocalsKt.getSize(theme, composer, MaterialTheme.$stable).getContentPadding()), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TypeKt.getBold(theme, composer, MaterialTheme.$stable).textStyle, composer, 0, 0, 131068);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the text emitted earlier in place for this group.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

}
