/*
 * Builds a new ContextHolder on every get() and sets its context from the provider at that moment.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import dagger.internal.Factory as f_2
import javax.inject.Provider as a_2

class ContextHolderFactory(
    private val contextProvider: a_2<Context>)
    : f_2<ContextHolder> {
    public override fun get(): ContextHolder = ContextHolder().apply { context = contextProvider.get() }
}
