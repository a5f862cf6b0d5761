/*
 * Composable Function2 shared by two cases. Selector a chooses between a CompositionLocalKt.a call
 * and a DialogHostKt.e call. Both receive the captured objects c and d, the stored int b, the
 * Composer and the changed flags.
 */
package androidx.compose.runtime;

import androidx.navigation.compose.DialogHostKt;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class j implements Function2 {
    public final int a;
    public final int b;
    public final Object c;
    public final Object d;

    /**
     * The argument order differs from the fields: the second int becomes selector a, while the
     * first int is b, which is passed along.
     */
    public j(int i, int i2, Object obj, Object obj2) {
        this.a = i2;
        this.c = obj;
        this.d = obj2;
        this.b = i;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (a) {
            case 0: {

                // In case 0, c must be a ProvidedValue and d a Function2, or the casts throw.
                ProvidedValue providedValue = (ProvidedValue) this.c;
                Function2 function2 = (Function2) this.d;
                Composer composer = (Composer) obj;
                int i = (Integer) obj2;
                return CompositionLocalKt.a(providedValue, function2, this.b, composer, i);
            }
            default: {
                // Any nonzero selector reads c as a List and d as a Collection.
                List dialogId = (List) this.c;
                Collection dialogDialogId = (Collection) this.d;
                Composer composer = (Composer) obj;
                int i = (Integer) obj2;
                return DialogHostKt.e(dialogId, dialogDialogId, this.b, composer, i);
            }
        }
    }

}
