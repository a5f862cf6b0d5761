package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors;

import android.content.Context;

public final class SensorCollectorFactory implements im.f_2 {
    public final yn.a_2<Context> contextProvider;

    public SensorCollectorFactory(yn.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Each call builds a new SensorCollector from whatever Context the provider returns.
     */
    @Override
    public final Object get() {
        return new SensorCollector(contextProvider.get());
    }
}
