package com.renvelia.devicefingerprint.usecases

import com.renvelia.devicefingerprint.tools.ErrorLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the SDK's background work in its scope. A failure of the block goes to [error] when one is
 * given, else to the [ErrorLogger].
 */
class CoroutineLauncher(private val scope: CoroutineScope) {

    fun launch(error: ((Throwable) -> Unit)?, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                if (error != null) error(t) else ErrorLogger.log(t)
            }
        }
}
