package com.renvelia.base.coroutines

import kotlinx.coroutines.Dispatchers as CoroutineDefaults
import oq.DispatcherType

/**
 * Reads the current default dispatcher on every call rather than caching it.
 */
object ValueSupplier : () -> DispatcherType {

    override fun invoke(): DispatcherType = CoroutineDefaults.Default
}
