package com.renvelia.base.coroutines

import kotlinx.coroutines.Dispatchers as CoroutineDefaults
import kotlinx.coroutines.MainCoroutineDispatcher as DispatcherHolder

object ProviderSupplier : () -> DispatcherHolder {

    /**
     * Always returns the main dispatcher, after the defaults have been read.
     */
    override fun invoke(): DispatcherHolder {
        // Reading the defaults first makes sure they are initialised.
        CoroutineDefaults.Default
        return CoroutineDefaults.Main
    }
}
