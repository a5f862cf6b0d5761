package brividex;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.core.text.HtmlCompat;

import com.zalvilix.purplle.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import theme.AppColors;
import theme.TypeKt;

/**
 * Draws the bag glyph as text in the icon font. isCompact picks the smaller of two sizes.
 */
public final class BagIconText implements Function2 {
    public final boolean isCompact;

    public BagIconText(boolean isCompact) {
        this.isCompact = isCompact;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;

        // Changed bits equal to 2 mean isCompact and the inputs are unchanged, so the whole group
        // is skipped when allowed.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -129045091,
                        changed,
                        -1,
                        "com.zalvilix.purplle.presentation.screens.briviDex.BriviDexScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BriviDexScreen.kt:275)"
                );
            }

            // The string resource is run through HTML decoding and flattened to plain text before
            // display.
            String text = HtmlCompat.fromHtml(
                    StringResources_androidKt.stringResource(R.string.bag_icon_id, composer, 6),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
            ).toString();

            // The size comes from the _22sp dimension when compact and the _26sp dimension
            // otherwise. The number read is reused as sp.
            long fontSize;
            if (isCompact) {
                // Each branch opens its own replace group key, so Compose keeps the two size
                // lookups apart when isCompact flips. Start and end must stay paired inside each
                // branch.
                composer.startReplaceGroup(541735263);
                fontSize = TextUnitKt.getSp(PrimitiveResources_androidKt.dimensionResource(R.dimen._22sp, composer, 6));
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(541739423);
                fontSize = TextUnitKt.getSp(PrimitiveResources_androidKt.dimensionResource(R.dimen._26sp, composer, 6));
                composer.endReplaceGroup();
            }

            // Only the text, the icon colour and the style are set here; the other arguments keep
            // their defaults.
            TextKt.Text_Nvy7gAk(
                    text,
                    null,
                    AppColors.INSTANCE.getIconColor(),
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    new TextStyle(
                            0L,
                            fontSize,
                            null,
                            null,
                            null,
                            TypeKt.iconFontFamily,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0,
                            0,
                            0L,
                            null,
                            null,
                            null,
                            0,
                            0,
                            null,
                            16777181,
                            null
                    ),
                    composer,
                    384,
                    0,
                    131066
            );

            // This closes the trace opened above, under the same condition.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
