/*
 * Both functions end in performFling with NoOnReport, so a fling runs and returns its velocity
 * without any progress callback.
 */
package androidx.compose.foundation.gestures

/**
 * Performs a fling with [initialVelocity] without reporting progress.
 */
suspend fun TargetedFlingBehavior.performFlingWithDefaults(
    scrollScope: ScrollScope,
    initialVelocity: Float
): Float = performFlingNoReport(scrollScope, initialVelocity)

suspend fun TargetedFlingBehavior.performFlingNoReport(
    scrollScope: ScrollScope,
    initialVelocity: Float
): Float = performFling(scrollScope, initialVelocity, NoOnReport)
