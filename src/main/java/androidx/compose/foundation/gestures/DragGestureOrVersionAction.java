/*
 * Function0 choosing by classId: 0 returns the result of DragGestureDetectorKt.s, and any other
 * value reads the static field v of the legacy player view into a local and returns Unit.
 */
package androidx.compose.foundation.gestures;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DragGestureOrVersionAction implements Function0 {
    public final int classId;

    public DragGestureOrVersionAction(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                return DragGestureDetectorKt.s();
            default:
                int i = LegacyYouTubePlayerView.v;
                return Unit.a;
        }
    }
}
