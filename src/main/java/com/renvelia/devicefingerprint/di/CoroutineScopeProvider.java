/*
 * Builds a CoroutineLauncher around a new coroutine scope whose context comes from a Kotlin lazy
 * backed by ReferenceSupplier. Each get makes a new scope; AppComponent wraps this in DoubleCheck
 * so the app shares one.
 */
package com.renvelia.devicefingerprint.di;

import com.renvelia.base.coroutines.ProviderSupplier;
import com.renvelia.base.coroutines.ReferenceSupplier;
import com.renvelia.base.coroutines.ValueSupplier;
import com.renvelia.devicefingerprint.usecases.CoroutineLauncher;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineScopeProvider implements dagger.internal.Factory {
    public CoroutineScopeProvider(EmptyModule module) {}

    // Three lazies are created; only the second one supplies the scope's context.
    @Override
    public final Object get() {
        LazyKt.lazy(ProviderSupplier.INSTANCE);
        Lazy lazy = LazyKt.lazy(ReferenceSupplier.INSTANCE);
        LazyKt.lazy(ValueSupplier.INSTANCE);
        // The lazy is new on each get, so ReferenceSupplier runs every call.
        return new CoroutineLauncher(CoroutineScopeKt.CoroutineScope((CoroutineContext) lazy.getValue()));
    }
}
