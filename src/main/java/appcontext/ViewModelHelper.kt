/*
 * Resolves the Application behind any Context and passes it, with the requested class, to
 * ViewModelFactory.create, whose result is returned as T.
 */
package appcontext

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import viewmodel.ViewModelFactory

object ViewModelHelper {

    @JvmStatic
    fun <T> createViewModel(context: Context, c: Class<T>): T {
        val applicationContext = context.applicationContext
        val application: Application = if (applicationContext is Application) {
            applicationContext
        } else {
            // Unwrap context wrappers until the Application is reached
            var currentContext = applicationContext
            // The loop stops at the first Application or at a context that is not a
            // ContextWrapper; the second case throws below rather than handing the factory a
            // non-Application.
            while (currentContext !is Application && currentContext is ContextWrapper) {
                currentContext = currentContext.baseContext
            }
            if (currentContext is Application) {
                currentContext
            } else {
                throw IllegalStateException(
                    "Could not find an Application in the given context: $applicationContext"
                )
            }
        }

        return ViewModelFactory.create(c, application)
    }
}
