package com.renvelia.base.coroutines

import kotlinx.coroutines.Dispatchers as CoroutineDefaults
import oq.DispatcherSource

object ReferenceSupplier : () -> DispatcherSource {

    /**
     * Always returns the same DispatcherSource object, after the defaults have been read.
     */
    override fun invoke(): DispatcherSource {
        // Reading the defaults first makes sure they are initialised.
        CoroutineDefaults.Default
        return DispatcherSource
    }
}
