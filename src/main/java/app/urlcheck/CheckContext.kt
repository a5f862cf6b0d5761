/*
 * Holds the shared state for one URL check run: the lookup client, an optional logger, the
 * timeout, a reporter for coroutine failures, and a scope that runs on the IO dispatcher.
 */
package app.urlcheck

import app.download.DeferredTask
import app.location2.Logger

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class CheckContext(
    val client: DeferredTask,
    val onError: Logger?,
) {
    /**
     * Five minutes converted to milliseconds gives 300000, which UrlCheckCoroutine passes to
     * withTimeoutOrNull.
     */
    val timeout: Long = 5.toDuration(DurationUnit.MINUTES).toLong(DurationUnit.MILLISECONDS)
    val pending: ArrayList<Any> = ArrayList()

    val exceptionHandler: ExceptionReporter = ExceptionReporter(this)
    /**
     * limitedParallelism(4) lets at most four tasks in this scope run on IO threads at the same
     * time.
     */
    val scope: CoroutineScope = CoroutineScope(
        Dispatchers.IO.limitedParallelism(4)
    )
}
