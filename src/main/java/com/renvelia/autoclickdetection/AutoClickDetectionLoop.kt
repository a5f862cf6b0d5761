/*
 * Polls the shared touch record every five seconds and calls the callback when the touches look
 * repeated and an accessibility service is enabled. runAutoClickDetectionLoop is a CoroutineScope
 * extension, so isActive follows that scope's job and cancelling the scope ends the loop at its
 * next check or during the delay. AutoClickDetectionLoop wraps the same loop as a suspend function
 * value that takes the scope. Each pass reads AutoClickState.touches under its lock, then clears
 * the state and waits, so dependencies.application must be assigned before the loop starts.
 */
package com.renvelia.autoclickdetection

import android.accessibilityservice.AccessibilityServiceInfo.FEEDBACK_ALL_MASK
import android.content.Context
import android.view.accessibility.AccessibilityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.abs

private const val POSITION_EPSILON = 1.0f
private const val FORCE_THRESHOLD = 1.0
private const val SCAN_INTERVAL_MS = 5000L

suspend fun CoroutineScope.runAutoClickDetectionLoop(
        dependencies: AutoClickDependencies,
        callback: AutoClickDetectorCallback
) {
    while (isActive) {
        val application = dependencies.application
        // A touch is suspicious when more than two other touches share its position,
        // or when more than two other touches report a force of exactly FORCE_THRESHOLD
        val suspicious =
                synchronized(AutoClickState.touches) {
                    // The inner any returns true as soon as either count passes two, and the outer
                    // any then stops. For example, with four touches at one spot, touch 0 has
                    // three position matches, so the scan flags at j = 3.
                    AutoClickState.touches.indices.any { i ->
                        var duplicatePositions = 0
                        var duplicateForces = 0
                        val t = AutoClickState.touches[i]
                        AutoClickState.touches.indices.any { j ->
                            val other = AutoClickState.touches[j]
                            if (i != j) {
                                val posClose =
                                        abs(t.x - other.x) < POSITION_EPSILON &&
                                                abs(t.y - other.y) < POSITION_EPSILON
                                if (posClose) duplicatePositions++
                            }
                            if (i != j && other.force == FORCE_THRESHOLD) duplicateForces++
                            duplicatePositions > 2 || duplicateForces > 2
                        }
                    }
                }
        if (suspicious) {
            val accessibilityManager =
                    application.getSystemService(Context.ACCESSIBILITY_SERVICE) as
                            AccessibilityManager
            // Repeated touches alone are not reported; an enabled accessibility service of any
            // feedback type is also needed.
            val activeServices = accessibilityManager.getEnabledAccessibilityServiceList(FEEDBACK_ALL_MASK)
            if (activeServices.isNotEmpty()) callback.onAutoClickDetected()
        }
        // Runs after every scan, flagged or not, so each pass judges only the touches recorded
        // since the last clear.
        AutoClickState.clear()
        delay(SCAN_INTERVAL_MS)
    }
}

/** The detection loop as a coroutine body, for CoroutineLauncher.launch. */
class AutoClickDetectionLoop(
        private val dependencies: AutoClickDependencies,
        private val callback: AutoClickDetectorCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.runAutoClickDetectionLoop(dependencies, callback)
}
