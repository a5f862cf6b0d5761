package app.callback

import app.analytics.TokenFetchCollector

interface ResultCallback {
    /**
     * Both arguments may be null; the return type is left open to implementers.
     */
    fun onResult(result: String?,tokenFetchCollector:TokenFetchCollector?): Any?
}
