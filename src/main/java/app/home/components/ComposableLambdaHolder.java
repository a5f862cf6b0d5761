package app.home.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import theme.AppColors;
import theme.ThemeLocalsKt;
import theme.TypeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds no captured state; kind alone picks the content. 0 draws ProfileMenuTooltipContent, and
 * any other value draws the fixed title text.
 */
public final class ComposableLambdaHolder implements Function2 {
    public final int kind;

    public ComposableLambdaHolder(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The body runs unless the low two bits equal 2 and the force bit is clear. A
                // skipped call must still reach skipToGroupEnd to keep the composer's groups
                // consistent.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Start and end tracing use the same check, so the events stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-705656973, changed, -1, "com.zalvilix.purplle.activity.home.components.ComposableSingletons$MenuDropdownComponentKt.lambda$-705656973.<anonymous> (MenuDropdownComponent.kt:80)");
                    }
                    // The width comes from the theme's menuDropdownWidth, read through the current
                    // composer.
                    MenuDropdownComponentKt.ProfileMenuTooltipContent(SizeKt.width_3ABfNKs(Modifier.Companion, ThemeLocalsKt.getSize(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getMenuDropdownWidth()), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer appBarComposer = (Composer) composerArg;
                int appBarChanged = ((Number) changedArg).intValue();
                if (appBarComposer.shouldExecute((appBarChanged & 3) != 2, appBarChanged & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(590319553, appBarChanged, -1, "com.zalvilix.purplle.presentation.screens.return_order.common.ReturnTopAppBar.<anonymous> (ReturnTopAppBar.kt:51)");
                    }
                    // The title is a literal string, styled with the theme's bold titleStyle.
                    TextKt.Text_Nvy7gAk("Return Item(s)", null, AppColors.INSTANCE.getTextPrimary(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TypeKt.getBold(MaterialTheme.INSTANCE, appBarComposer, MaterialTheme.$stable).titleStyle, appBarComposer, 384, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    appBarComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
