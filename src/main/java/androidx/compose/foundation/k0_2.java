/*
 * Helpers for an inspector boolean property and a two-number label, plus a listener callback that
 * drives a view's alpha from an animator.
 */
package androidx.compose.foundation;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;

import com.google.android.material.internal.l;

public final class k0_2 implements l.a_2 {
    public static ValueElementSequence a(boolean z, ValueElementSequence valueElementSequence, String str, InspectorInfo inspectorInfo) {
        // Writes the boolean under the name str, then returns inspectorInfo's properties rather
        // than the sequence argument.
        valueElementSequence.set(str, z);
        return inspectorInfo.getProperties();
    }

    public static String c(int i, int i2, String str, String str2) {
        // Joins str, i, str2 and i2 in that order, so c(3, 4, "w=", ",h=") gives "w=3,h=4".
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    @Override
    public void b(ValueAnimator valueAnimator, View view) {
        // The animator's current value must be a Float, or the cast throws.
        view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
