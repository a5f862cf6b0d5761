/*
 * Captures the arguments of one BrandHeader call so Compose can run it again with a fresh
 * Composer. invoke ignores its second argument and replays the stored modifier, entry and click
 * callback.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.data.local.SearchHistoryEntity;

public final class BrandHeaderContent implements Function2 {
    public final Modifier modifier;
    public final SearchHistoryEntity entry;
    public final Function0 onClick;
    public final int changed;

    public BrandHeaderContent(Modifier modifier, SearchHistoryEntity entry, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.entry = entry;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // OR-ing 1 sets the lowest bit of the stored flags, which Compose reads as a forced run.
        // updateChangedFlags then adapts them for the repeated call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        BrandHeaderKt.BrandHeader(modifier, entry, onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
