package com.renvelia.base.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object ProviderSupplier : () -> MainCoroutineDispatcher {

    /**
     * Always returns the main dispatcher, after the defaults have been read.
     */
    override fun invoke(): MainCoroutineDispatcher {
        // Reading the defaults first makes sure they are initialised.
        Dispatchers.Default
        return Dispatchers.Main
    }
}
