/*
 * Builds a new DisplayInfoCollector on each get() call, taking a Context from the injected
 * provider and giving the collector both that context and the display system service.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.hardware.display.DisplayManager
import dagger.internal.Factory
import javax.inject.Provider

internal class DisplayManagerProvider(@JvmField val contextProvider: Provider<Context>) : Factory<DisplayInfoCollector> {
  override fun get(): DisplayInfoCollector {
    val context = contextProvider.get()
    return DisplayInfoCollector().apply {
      this.context = context
      this.displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }
  }
}
