package app.callback

interface TokenStore {
    /**
     * Suspends until the result is stored.
     */
    suspend fun onResult(result: String)
}
