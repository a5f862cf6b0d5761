package androidx.camera.video;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.motion.utils.Easing;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

/**
 * Helpers that R8 gathered here: startBuilder() is the app's string-builder outline; a() and
 * getInterpolation are library bodies (protobuf size, transition easing), written with the
 * libraries' public calls.
 */
public final class g0 implements Interpolator {
    public static int a(int i, int i2, int i3, int i4) {
        return CodedOutputStream.computeUInt32SizeNoTag(i) + i2 + i3 + i4;
    }

    /**
     * Returns a new builder on every call, so the caller owns it and may keep appending.
     */
    public static StringBuilder startBuilder(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Traces three relative segments (vertical by f, horizontal by f2, vertical by f3), then
     * closes the subpath back to its start point.
     */
    public static void c(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineToRelative(f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.close();
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float f) {
        // The standard (ease in-out) curve of ConstraintLayout's transitions.
        return (float) Easing.getInterpolator("standard").get(f);
    }
}
