package com.renvelia.base.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

object ReferenceSupplier : () -> CoroutineDispatcher {

    /**
     * Always returns the IO dispatcher, after the defaults have been read.
     */
    override fun invoke(): CoroutineDispatcher {
        // Reading the defaults first makes sure they are initialised.
        Dispatchers.Default
        return Dispatchers.IO
    }
}
