/*
 * Returns a new DeviceSecurityCollector built from the Context the provider hands back on each
 * get; AppComponent caches the result through DoubleCheck.
 */
package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors;

import android.content.Context;

public final class DeviceSecurityCollectorFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Context> contextProvider;

    public DeviceSecurityCollectorFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new DeviceSecurityCollector(contextProvider.get());
    }
}
