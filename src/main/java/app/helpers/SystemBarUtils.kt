package app.helpers

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.pager.findActivity
import app.pager.pxToDp

object SystemBarUtils {

/**
 * Inserts or updates a colored view inside [barsContainer] for drawing a system bar background.
 * If a view with [marker] already exists, only its height and color are updated.
 *
 * @param barsContainer A FrameLayout that hosts the bar views.
 * @param marker A unique tag string used to identify and reuse this view.
 * @param height The height in pixels of the bar to be filled. Nothing happens if it is not positive.
 * @param color The fill color.
 * @param gravityBottom If true, aligns the view to the bottom. Otherwise, aligns to the top.
 */
@JvmStatic
fun addOrUpdateBarView(
    activity: Activity,
    barsContainer: ViewGroup,
    marker: String,
    height: Int,
    @ColorInt color: Int,
    gravityBottom: Boolean
) {
    // A non-positive height returns before the lookup, so an existing bar view keeps its old
    // height and color instead of being removed.
    if (height <= 0) return

    // Reusing the tagged view stops repeated calls from stacking duplicate bar views in the
    // container.
    val existing = barsContainer.findViewWithTag<View>(marker)
    if (existing == null) {
        val innerView = View(activity).apply {
            tag = marker
            setBackgroundColor(color)
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                height,
                if (gravityBottom) Gravity.BOTTOM else Gravity.TOP
            )
            layoutParams = lp
        }
        barsContainer.addView(innerView)
    } else {
        // Gravity is only set at creation, so a later call with a different gravityBottom leaves
        // this view's alignment unchanged.
        val lp = existing.layoutParams
        lp.height = height
        // Reassigning layoutParams makes the view request a new layout, which changing the height
        // field alone would not do.
        existing.layoutParams = lp
        existing.setBackgroundColor(color)
    }
}

@JvmStatic
@Composable
fun getStatusBarHeightDp(): Dp {
    val activity = LocalContext.current.findActivity() ?: return 0.dp
    val rootView = activity.window.decorView
    // Root insets are null until the decor view is attached, which gives 0 dp. The value is read
    // during composition and does not recompose when insets change.
    val insets = ViewCompat.getRootWindowInsets(rootView)
    val heightPx = insets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
    return heightPx.pxToDp()
}

@JvmStatic
@Composable
fun getNavigationBarHeightDp(): Dp {
    val activity = LocalContext.current.findActivity() ?: return 0.dp
    val rootView = activity.window.decorView
    val insets = ViewCompat.getRootWindowInsets(rootView)

    val heightPx = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
    return heightPx.pxToDp()
}

/**
 * Sets explicit status/navigation bar colors.
 * - [statusBarColor]/[navBarColor]: target solid colors.
 * - [isLightStatusBar]/[isLightNavBar]: whether bar icons should be dark (true) or light (false).
 *
 * On Android 15+ (API 35) the colors are applied through a window insets listener.
 */
@JvmStatic
fun setSystemBarColors(
    activity: Activity,
    @ColorInt statusBarColor: Int?,
    @ColorInt navBarColor: Int?,
    isLightStatusBar: Boolean,
    isLightNavBar: Boolean
) {
    val win = activity.window
    val decor = win.decorView
    val insetsController = WindowCompat.getInsetsController(win, decor)
    // Both colors must be non-null despite the nullable types, because a null throws
    // NullPointerException here.
    val statusColor = statusBarColor!!
    val navigationColor = navBarColor!!

    // From API 35 the window color setters are ignored, so the colors go to the listener instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        // (Re)install the inset listener so bars adapt to window inset changes
        ViewCompat.setOnApplyWindowInsetsListener(
            decor,
            SystemBarInsetsListener(statusColor, activity, navigationColor)
        )
        // Setting the listener replaces any earlier one on the decor view. Requesting insets runs
        // it now rather than on the next inset change.
        decor.requestApplyInsets()
    } else {
        // Pre-15: platform sets status/nav colors directly
        win.statusBarColor = statusColor
        win.navigationBarColor = navigationColor
    }

    // Apply icon appearance for both bars
    insetsController.isAppearanceLightStatusBars = isLightStatusBar
    insetsController.isAppearanceLightNavigationBars = isLightNavBar
}
}
