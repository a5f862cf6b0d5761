/*
 * Function1 whose behaviour is picked by tag a. Tag 0 converts a DpOffset with
 * VectorConvertersKt.l, and tag 1 passes the value to SaversKt.i. Any other tag treats the
 * argument as a SupportSQLiteDatabase for the auto-closing helper.
 */
package androidx.compose.animation.core;

import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.unit.DpOffset;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.functions.Function1;

public final class b1_2 implements Function1 {
    public final int a;

    public b1_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return VectorConvertersKt.l((DpOffset) obj);
            case 1:
                return SaversKt.i(obj);
            default:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.a((SupportSQLiteDatabase) obj);
        }
    }
}
