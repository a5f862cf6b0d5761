package bankdetails;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AppColors;
import theme.TypeKt;

public final class OutlinedTextLambda implements Function2 {
    public final String $text;

    public OutlinedTextLambda(String str) {
        this.$text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // When (i & 3) is 2, nothing changed and no recomposition is forced, so the text is not
        // redrawn; skipToGroupEnd keeps the composer's groups balanced.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1556706406, i, -1, "com.zalvilix.purplle.presentation.screens.bank_details.add_bank_details.OutlinedEditText.<anonymous>.<anonymous> (OutlinedEditText.kt:53)");
        }

        TextStyle style = TypeKt.getBold(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).labelStyle;
        long textBlack = AppColors.INSTANCE.getTextBlack();
        // The label always uses the theme's bold label style and the fixed TextBlack color,
        // whatever the surrounding content color is.
        TextKt.Text_Nvy7gAk(this.$text, null, textBlack, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 384, 0, 131066);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
