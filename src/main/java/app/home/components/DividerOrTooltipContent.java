package app.home.components;

import androidx.compose.material3.DividerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AppColors;
import theme.ThemeLocalsKt;
import unnamed.ComposeScaffoldHelper;

/**
 * One lambda body shared by two call sites. variant selects the call site, and captured holds that
 * site's single captured value, cast to match.
 */
public final class DividerOrTooltipContent implements Function2 {
    public final int variant;
    public final Object captured;

    public DividerOrTooltipContent(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // Variant 0 expects captured to be a State holding a Boolean. Every other variant expects
        // a Function2 and renders it.
        switch (variant) {
            case 0:
                {
                    State selected = (State) this.captured;
                    Composer composer = (Composer) p0;
                    int intValue = (Integer) p1;
                    // The body is skipped only when the low two bits equal 2 and bit 0 is clear.
                    // In that case skipToGroupEnd keeps the group's slots aligned.
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            // The trace key and label only name this group in composition traces.
                            // They do not affect rendering.
                            ComposerKt.traceEventStart(1843206587, intValue, -1,
                                    "com.example.store.activity.home.components.SwipeableTabs.<anonymous> (SwipeableTabs.kt:85)");
                        }
                        // Reading the State here subscribes this lambda to it. A change of
                        // selection therefore recomposes the divider with the other color.
                        long color = ((Boolean) selected.getValue()).booleanValue() ? AppColors.INSTANCE.getDividerActive() : AppColors.INSTANCE.getDividerInactive();
                        // Default mask 1 marks the first parameter as defaulted, so the null
                        // modifier is replaced by the default.
                        DividerKt.HorizontalDivider_9IZ8Weo(null,
                                ThemeLocalsKt.getSize(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getDividerThickness(), color, composer, 0, 1);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function2 content = (Function2) this.captured;
                    Composer composer = (Composer) p0;
                    int intValue = (Integer) p1;
                    // This uses the same skip rule as variant 0.
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1576097554, intValue, -1,
                                    "com.example.store.presentation.components.common.SimpleTooltip.<anonymous> (SimpleTooltip.kt:71)");
                        }
                        // the helper renders the content; its result decides whether the trace section is closed
                        if (ComposeScaffoldHelper.invokeContent(composer, 0, content)) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
