/*
 * Zero-argument callback with three branches: kind 0 returns AnchoredDraggableState.f for the
 * target, kind 1 returns a_2.c for a TextForegroundStyle, and any other kind records a tap on the
 * close button of the GST popup through the observer's activity.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.text.style.TextForegroundStyle;
import androidx.compose.ui.text.style.a_2;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.GstInvoiceObserver;

import kotlin.jvm.functions.Function0;

public final class AnchoredStateTextStyleTask implements Function0 {
    // selects which branch of invoke() runs
    public final int kind;
    public final Object target;

    public AnchoredStateTextStyleTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AnchoredDraggableState.f((AnchoredDraggableState) this.target);
            case 1:
                return a_2.c((TextForegroundStyle) this.target);
            default:
                GstInvoiceObserver observer = (GstInvoiceObserver) this.target;
                // Both labels are resolved from string resources, and userIdValue is read at the
                // moment of the call. Because no result is produced, null is returned afterwards.
                observer.activity.trackEventClick(observer.activity.getString(R.string.gstPopup), observer.activity.getString(R.string.closeButton), observer.activity.userIdValue, false);
                return null;
        }
    }
}
