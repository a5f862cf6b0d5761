/*
 * Function1 with a captured b and a tag a. Tag 0 passes b as a SeekableTransitionState, with the
 * argument as a Long, to SeekableTransitionState.c. Other tags pass b as a RoomDatabase, with a
 * DatabaseConfiguration argument, to RoomDatabase.c.
 */
package androidx.compose.animation.core;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function1;

public final class v_2 implements Function1 {
    public final int a;
    public final Object b;

    public v_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return SeekableTransitionState.c((SeekableTransitionState) this.b, (Long) obj);
            default:
                return RoomDatabase.c((RoomDatabase) this.b, (DatabaseConfiguration) obj);
        }
    }
}
