package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors;

import android.content.Context;

/**
 * Each id selects what get() returns, and the id also fixes which type the dependency must have.
 */
public final class SwitchingProvider implements dagger.internal.Factory {
    public final int id;
    public final Object dependency;

    public SwitchingProvider(Object dependency, int id) {
        this.id = id;
        this.dependency = dependency;
    }

    // Id 0 builds the collector from a Context provider; any other id hands out the dependency's value after a null check.
    @Override
    public final Object get() {
        switch (id) {
            case 0:
                {
                    // For id 0 the dependency must be a javax.inject.Provider, or this cast throws
                    // ClassCastException.
                    Context context = (Context) ((javax.inject.Provider) dependency).get();
                    return new ContextInfoCollector(context);
                }
            default:
                {
                    // Every other id needs a zd.a_2 dependency, or this cast fails.
                    od.b_2<o5.g_2> d = ((zd.a_2) dependency).d;
                    dagger.internal.Preconditions.checkNotNull(d, "Cannot return null from a non-@Nullable @Provides method");
                    return d;
                }
        }
    }
}
