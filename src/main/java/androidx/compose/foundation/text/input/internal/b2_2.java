/*
 * Captures a string, a list and an int, then applies them together with each TextFieldBuffer it
 * receives through ImeEditCommand_androidKt.a.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.input.TextFieldBuffer;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class b2_2 implements Function1 {
    public final String text;
    public final List items;
    public final int position;

    /**
     * The constructor takes the list first but stores the string first; invoke passes text, items
     * and position in that order.
     */
    public b2_2(List list, int i, String str) {
        this.text = str;
        this.items = list;
        this.position = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ImeEditCommand_androidKt.a(this.text, this.items, this.position, (TextFieldBuffer) obj);
    }
}
