package com.renvelia.devicefingerprint.datacollectors

import android.content.Context

class ContextHolderFactoryTwo(
    private val contextProvider: yn.a_2<Context>)
    : im.f_2 {
    /**
     * Builds a new ContextHolderTwo on every call from the provider's current context.
     */
    public override fun get(): ContextHolderTwo = ContextHolderTwo(contextProvider.get())
}
