package com.renvelia.base.coroutines

import kotlinx.coroutines.Dispatchers as CoroutineDefaults
import kotlinx.coroutines.CoroutineDispatcher as DispatcherSource

object ReferenceSupplier : () -> DispatcherSource {

    /**
     * Always returns the IO dispatcher, after the defaults have been read.
     */
    override fun invoke(): DispatcherSource {
        // Reading the defaults first makes sure they are initialised.
        CoroutineDefaults.Default
        return CoroutineDefaults.IO
    }
}
