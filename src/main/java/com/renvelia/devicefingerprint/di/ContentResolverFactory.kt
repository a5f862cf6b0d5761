/*
 * Yields a ContentResolver by fetching a Context from the injected factory on each get() and
 * reading its contentResolver.
 */
package com.renvelia.devicefingerprint.di

import android.content.ContentResolver
import android.content.Context
import dagger.internal.Factory

internal class ContentResolverFactory(
    module: EmptyModule,
    private val contextProvider: Factory<Context>
) : Factory<ContentResolver> {
    override fun get(): ContentResolver = contextProvider.get().contentResolver
}
