/*
 * Lazy singleton holding a PubSubPublisher as client; log does nothing with its message.
 */
package com.zalvilix.purplle.fragment

import android.content.Context
import com.zalvilix.analytics.PubSubPublisher
import java.io.IOException

class EventLogger private constructor() {

    var client: Any? = null

    fun log(msg: String) {

    }

    companion object {

        private var instance: EventLogger? = null

        @JvmStatic
        fun getInstance(context: Context): EventLogger {
            if (instance == null) {
                val logger = EventLogger()
                // On IOException the trace is printed and the logger is still stored with a null
                // client, so creation is not retried.
                try {
                    logger.client = PubSubPublisher(context)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                instance = logger
            }

            return instance!!
        }
    }
}
