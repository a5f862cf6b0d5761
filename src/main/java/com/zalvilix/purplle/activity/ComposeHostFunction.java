/*
 * Implements Kotlin's two-argument function type for two unrelated jobs chosen by caseIndex. Case
 * 0 is a composable body that wraps ComposeLambdas.hostContentLambda in AppTheme. Any other index
 * is a fold step over coroutine context elements that counts ThreadContextElement entries.
 */
package com.zalvilix.purplle.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import theme.ThemeKt;

// Anonymous Function2 shims
@SuppressWarnings("all")
public final class ComposeHostFunction implements Function2 {
    public final int caseIndex;

    public ComposeHostFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        switch (caseIndex) {
            case 0: {
                Composer $composer = (Composer) o1;
                int $dirty = (Integer) o2;
                // shouldExecute decides from the dirty bits whether this group must run; when it
                // does not, skipToGroupEnd keeps the composer's group structure balanced.
                if ($composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(712520749, $dirty, -1, "com.zalvilix.purplle.activity.ComposableSingletons$ComposeHostActivityKt.lambda$712520749.<anonymous> (ComposeHostActivity.kt:88)");
                    }
                    ThemeKt.AppTheme(false, (Function2) ComposeLambdas.hostContentLambda, $composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                return invoke(o1, (CoroutineContext.Element) o2);
            }
        }
    }

    /**
     * Accumulator values: a non-Integer accumulator counts as 1, so it becomes 2; Integer 2
     * becomes 3; Integer 0 returns the element itself. Elements that are not a
     * ThreadContextElement pass the accumulator through unchanged.
     */
    private Object invoke(Object countOrElement, CoroutineContext.Element element) {
        if (element instanceof kotlinx.coroutines.ThreadContextElement) {
            Integer count = countOrElement instanceof Integer ? (Integer) countOrElement : null;
            int value = count != null ? count : 1;
            return (value == 0 ? element : value + 1);
        }
        return countOrElement;
    }
}
