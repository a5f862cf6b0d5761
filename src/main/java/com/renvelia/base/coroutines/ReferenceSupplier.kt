package com.renvelia.base.coroutines

import hq.CoroutineDefaults
import oq.DispatcherSource

object ReferenceSupplier : () -> DispatcherSource {

    /**
     * Always returns the same DispatcherSource object, after the defaults have been read.
     */
    override fun invoke(): DispatcherSource {
        // Reading the defaults first makes sure they are initialised.
        CoroutineDefaults.defaultDispatcher
        return DispatcherSource
    }
}
