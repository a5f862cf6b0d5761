/*
 * Supplies Dispatchers.Default each time it is invoked, as a no-argument function.
 */
package com.renvelia.base.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

object ValueSupplier : () -> CoroutineDispatcher {

    override fun invoke(): CoroutineDispatcher = Dispatchers.Default
}
