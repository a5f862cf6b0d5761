/*
 * On each insets dispatch, reads the system bar insets and passes the top inset for a status_scrim
 * view and the bottom inset for a nav_scrim view to SystemBarUtils. Insets are returned unchanged,
 * and any view that is not a ViewGroup is skipped.
 */
package app.helpers

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class SystemBarInsetsListener(
    val statusScrimColor: Int,
    val activity: Activity,
    val navScrimColor: Int,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val decorView = v as? ViewGroup ?: return insets
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        SystemBarUtils.addOrUpdateBarView(activity, decorView, "status_scrim", systemBarInsets.top, statusScrimColor, false)
        SystemBarUtils.addOrUpdateBarView(activity, decorView, "nav_scrim", systemBarInsets.bottom, navScrimColor, true)
        return insets
    }
}
