package app.callback

interface ResultCallback {
    /**
     * Suspends until the result is stored.
     */
    suspend fun onResult(result: String)
}
