/*
 * Two Compose helpers: one reads a color resource inside a replace group under key, and the other
 * appends three segments to a path.
 */
package com.zalvilix.purplle.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.res.ColorResources_androidKt;

public final class ComposeColorPathUtils {
    public static long colorResourceInGroup(Composer composer, int key, int colorRes, Composer colorComposer, int changed) {
        composer.startReplaceGroup(key);
        long color = ColorResources_androidKt.colorResource(colorRes, colorComposer, changed);
        composer.endReplaceGroup();
        return color;
    }

    public static void addPathLines(PathBuilder pathBuilder, float v, float v1, float v2, float v3) {
        // Moves vertically by v, then horizontally to absolute x v1, then by the offset (v2, v3).
        pathBuilder.verticalLineToRelative(v);
        pathBuilder.horizontalLineTo(v1);
        pathBuilder.lineToRelative(v2, v3);
    }
}
