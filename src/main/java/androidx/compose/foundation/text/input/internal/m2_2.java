/*
 * A one-argument function over a captured object. Kind 0 returns RecordingInputConnection.a for
 * that connection and the argument as an EditCommand. Other kinds cast the argument to ImageType
 * and pass it to the captured Function1.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.text.input.EditCommand;

import com.zalvilix.purplle.domain.models.return_order.ImageType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class m2_2 implements Function1 {
    public final int kind;
    public final Object rest;

    public m2_2(Object obj, int i) {
        this.kind = i;
        this.rest = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return RecordingInputConnection.a((RecordingInputConnection) this.rest, (EditCommand) obj);
            default:
                ((Function1) this.rest).invoke((ImageType) obj);
                // Returns Unit.a whatever the handler returned.
                return Unit.a;
        }
    }
}
