package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset

/**
 * Calls [TransformScope.transformBy]; an argument left out means no zoom, pan or rotation change.
 *
 * @param zoomChange how much to zoom in / out by
 * @param panChange how much to pan the view
 * @param rotationChange how much to rotate the view
 */
fun TransformScope.transformByWithDefaults(
    zoomChange: Float = 1f,
    panChange: Offset = Offset.Zero,
    rotationChange: Float = 0.0f,
) {
    // The defaults change nothing: zoom 1 keeps the scale, and zero leaves pan and rotation as
    // they are.
    transformBy(zoomChange, panChange, rotationChange)
}
