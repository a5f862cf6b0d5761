/*
 * Handles uncaught coroutine exceptions by calling logError on the context's logger. If onError is
 * null, the exception is dropped without any report.
 */
package app.urlcheck

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * It is registered under the CoroutineExceptionHandler key, so adding it to a coroutine context
 * installs it as that context's handler.
 */
class ExceptionReporter(val checkContext: CheckContext) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        checkContext.onError?.let {
            exception.stackTrace
            it.logError()
        }
    }
}
