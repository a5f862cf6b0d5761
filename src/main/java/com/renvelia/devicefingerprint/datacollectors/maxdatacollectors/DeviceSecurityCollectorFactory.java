package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors;

import android.content.Context;

public final class DeviceSecurityCollectorFactory implements im.f_2 {
    public final yn.a_2<Context> contextProvider;

    public DeviceSecurityCollectorFactory(yn.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Each call builds a new DeviceSecurityCollector from the Context the provider returns right
     * then.
     */
    @Override
    public final Object get() {
        return new DeviceSecurityCollector(contextProvider.get());
    }
}
