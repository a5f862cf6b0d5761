package com.renvelia.base.coroutines

import kotlinx.coroutines.Dispatchers as CoroutineDefaults
import kotlinx.coroutines.CoroutineDispatcher as DispatcherType

/**
 * Reads the current default dispatcher on every call rather than caching it.
 */
object ValueSupplier : () -> DispatcherType {

    override fun invoke(): DispatcherType = CoroutineDefaults.Default
}
