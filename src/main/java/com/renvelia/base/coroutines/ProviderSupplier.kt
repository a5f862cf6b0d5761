package com.renvelia.base.coroutines

import kotlinx.coroutines.Dispatchers as CoroutineDefaults
import mq.DispatcherHolder

object ProviderSupplier : () -> DispatcherHolder {

    /**
     * Always returns the same DispatcherHolder object, after the defaults have been read.
     */
    override fun invoke(): DispatcherHolder {
        // Reading the defaults first makes sure they are initialised.
        CoroutineDefaults.Default
        return DispatcherHolder
    }
}
