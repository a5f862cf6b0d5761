/*
 * Returns a new default-configured Gson on each get; caching is left to AppComponent's DoubleCheck
 * wrapper.
 */
package com.renvelia.devicefingerprint.di;

import com.google.gson.Gson;

public final class GsonProvider implements dagger.internal.Factory {
    public final EmptyModule module;

    public GsonProvider(EmptyModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new Gson();
    }
}
