/*
 * Wraps one of three zero-argument lookups as a Kotlin Function0: the constructor stores a target
 * object and a tag, and invoke() passes the object to the static helper the tag picks and returns
 * that helper's result.
 */
package androidx.camera.video.internal.workaround;

import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    // Selects which value invoke() produces.
    public final int a;
    public final Object b;

    /**
     * Arguments arrive object first, tag second.
     */
    public a_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return DefaultEncoderProfilesProvider.a((DefaultEncoderProfilesProvider) this.b);
            case 1:
                return ContextMenu_androidKt.a((ContextMenuState) this.b);
            // Every tag other than 0 or 1 reaches this branch.
            default:
                return TextAnnotatedStringNode.d((TextAnnotatedStringNode) this.b);
        }
    }
}
