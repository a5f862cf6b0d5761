/*
 * Composable slot that passes the captured tab list to the tabContent lambda, together with the
 * current Composer and a changed mask of 0. If the composer reports that the group can be skipped,
 * it calls skipToGroupEnd instead. Trace events surround the call only while a trace is in
 * progress.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScrollableTabRowContent implements Function2 {
    public final Function3 $tabContent;
    public final ArrayList $tabs;

    public ScrollableTabRowContent(Function3 function3, ArrayList list) {
        this.$tabContent = function3;
        this.$tabs = list;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int i = (Integer) o1;
        // Same skip test as the other slots: low two flag bits equal to 2 let the composer skip
        // the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1265982821, i, -1, "com.zalvilix.purplle.activity.home.components.SimpleScrollableTabRow.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SimpleScrollableTabRow.kt:131)");
            }
            this.$tabContent.invoke(this.$tabs, composer, Integer.valueOf(0));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
