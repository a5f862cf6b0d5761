/*
 * A one-argument function with no captured state: kind 0 casts the argument to List for
 * LegacyTextInputMethodRequest.c, and other kinds cast it to com.google.gson.i_2 for
 * NetworkErrorDto.toMessageText.
 */
package androidx.compose.foundation.text.input.internal;

import com.google.gson.i_2;
import com.zalvilix.purplle.data.dto.error.NetworkErrorDto;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class h2_2 implements Function1 {
    public final int kind;

    public h2_2(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LegacyTextInputMethodRequest.c((List) obj);
            default:
                return NetworkErrorDto.toMessageText((i_2) obj);
        }
    }
}
