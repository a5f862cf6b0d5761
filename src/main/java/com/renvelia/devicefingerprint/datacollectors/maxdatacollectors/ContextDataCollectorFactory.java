package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors;

import android.content.Context;

public final class ContextDataCollectorFactory implements im.f_2 {
    public final yn.a_2<Context> contextProvider;

    public ContextDataCollectorFactory(yn.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Each call builds a new ContextDataCollector from the Context the provider returns right
     * then.
     */
    @Override
    public final Object get() {
        return new ContextDataCollector(contextProvider.get());
    }
}
