/*
 * Function0 that returns DragGestureDetectorKt.d for classId 0, and for any other value looks up
 * the Play Core review factory class by name.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

public final class ReviewManagerClassLoader implements Function0 {
    public final int classId;

    public ReviewManagerClassLoader(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                return DragGestureDetectorKt.d();
            default:
                Class clazz = null;
                // Returns null instead of throwing when the review library is not on the
                // classpath, so callers must check for null.
                try {
                    clazz = Class.forName("com.google.android.play.core.review.ReviewManagerFactory");
                } catch (ClassNotFoundException unused) {
                }
                return clazz;
        }
    }
}
