package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors;

import android.content.Context;

public final class CellInfoCollectorFactory implements im.f_2 {
    public final yn.a_2<Context> contextProvider;

    public CellInfoCollectorFactory(yn.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Each call builds a new CellInfoCollector from whatever Context the provider returns.
     */
    @Override
    public final Object get() {
        return new CellInfoCollector(contextProvider.get());
    }
}
