/*
 * Holds a Compose PathBuilder helper and implements a Play services task failure listener whose
 * callback reads the exception message and does nothing with it.
 */
package com.zalvilix.purplle.fragment;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.android.gms.tasks.OnFailureListener;

public final class PathFailureListener implements OnFailureListener {
    /**
     * Closes the current subpath, starts a new one at (tx, ty), and draws a vertical line dy units
     * relative to that point. For example, (2, 3, 4) ends at (2, 7).
     */
    public static void appendVerticalLine(PathBuilder builder, float tx, float ty, float dy) {
        builder.close();
        builder.moveTo(tx, ty);
        builder.verticalLineToRelative(dy);
    }

    @Override
    public void onFailure(Exception e) {
        // The failure is ignored
        e.getMessage();
    }
}
