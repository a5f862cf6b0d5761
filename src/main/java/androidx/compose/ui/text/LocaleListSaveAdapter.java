/*
 * Wraps a save step as a two-argument Kotlin function, casting the arguments to a saver scope and
 * a locale list before forwarding them.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.intl.LocaleList;

import kotlin.jvm.functions.Function2;

public final class LocaleListSaveAdapter implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return SaversKt.O((SaverScope) obj, (LocaleList) obj2);
    }
}
