/*
 * Small helpers that build Compose vector paths from straight segments and parse JSON into a given
 * class with a new Gson instance.
 */
package com.zalvilix.purplle.activity;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.gson.Gson;

public final class PathBuilderUtils {
    /**
     * Starts at (x, y), moves dy vertically, then draws to the absolute end point. For (0, 0, 5,
     * 3, 5) the path runs from (0,0) to (0,5) to (3,5).
     */
    public static PathBuilder createCornerPath(float x, float y, float dy, float endX, float endY) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineTo(endX, endY);
        return pathBuilder;
    }

    public static <T> T parseJson(Class<T> classOfT, String json) {
        return new Gson().fromJson(json, classOfT);
    }

    /**
     * Appends three segments, each relative to the previous end point: horizontal dx, vertical dy,
     * then the offset (lineDx, lineDy).
     */
    public static void appendRelativePath(PathBuilder pathBuilder, float dx, float dy, float lineDx, float lineDy) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineToRelative(lineDx, lineDy);
    }
}
