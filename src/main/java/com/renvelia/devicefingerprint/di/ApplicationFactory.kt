/*
 * Supplies the Application by returning whatever the injected holder, a Factory under an alias,
 * gives.
 */
package com.renvelia.devicefingerprint.di

import android.app.Application
import dagger.internal.Factory
import dagger.internal.Factory as ValueHolder

internal class ApplicationFactory(
    module: EmptyModule,
    private val applicationHolder: ValueHolder<Application>
) : Factory<Application> {
    override fun get(): Application = applicationHolder.get()
}
