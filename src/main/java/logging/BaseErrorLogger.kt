package logging

import android.util.Log

/** Error sink of the device-signal SDK's base module: a caught failure is written to the log. */
object BaseErrorLogger {
    @JvmStatic
    fun log(t: Throwable?) {
        Log.e("BaseErrorLogger", t?.message ?: "error", t)
    }
}
