package com.renvelia.devicefingerprint.datacollectors

import android.content.Context

class ContextHolderFactory(
    private val contextProvider: yn.a_2<Context>)
    : im.f_2 {
    /**
     * Builds a new ContextHolder on every call from the provider's current context.
     */
    public override fun get(): ContextHolder = ContextHolder(contextProvider.get())
}
