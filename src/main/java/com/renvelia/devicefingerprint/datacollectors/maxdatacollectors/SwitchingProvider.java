package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors;

import android.content.Context;

/**
 * Each id selects what get() returns, and the id also fixes which type the dependency must have.
 */
public final class SwitchingProvider implements im.f_2 {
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
                    // For id 0 the dependency must be a yn.a_2, or this cast throws
                    // ClassCastException.
                    Context context = (Context) ((yn.a_2) dependency).get();
                    return new ContextInfoCollector(context);
                }
            default:
                {
                    // Every other id needs a zd.a_2 dependency, or this cast fails.
                    od.b_2<o5.g_2> d = ((zd.a_2) dependency).d;
                    im.e_2.a(d, "Cannot return null from a non-@Nullable @Provides method");
                    return d;
                }
        }
    }
}
