/*
 * Resumes a cancellable continuation with the result only while it is still active.
 */
package com.renvelia.base.extensions

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

fun <T> CancellableContinuation<T>.resumeIfActive(result: T): Unit {
    if (isActive) resume(result)
}
