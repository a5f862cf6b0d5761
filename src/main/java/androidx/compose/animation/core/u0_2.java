/*
 * Function1 holding one captured object b and a tag a. Tag 0 treats b as a Transition and pairs it
 * with a DisposableEffectScope argument. Any other tag treats b as a Locale and pairs it with a
 * SupportSQLiteDatabase argument for AutoClosingSupportSQLiteDatabase.m.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

public final class u0_2 implements Function1 {
    public final int a;
    public final Object b;

    /**
     * Takes the captured object first and the tag second, the reverse of the field order.
     */
    public u0_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return TransitionKt.c((Transition) this.b, (DisposableEffectScope) obj);
            default:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.m((Locale) this.b, (SupportSQLiteDatabase) obj);
        }
    }
}
