/*
 * Kind 0 passes layout coordinates to ScrollableNode.b, and any other kind passes an object
 * reference and a string to NavGraphNavigator.c.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.navigation.NavGraphNavigator
import kotlin.jvm.internal.Ref

class ActionDispatcher5(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> ScrollableNode.b(target as ScrollableNode, p1 as LayoutCoordinates)
        else -> NavGraphNavigator.c(target as Ref.ObjectRef<*>, p1 as String)
    }
}
