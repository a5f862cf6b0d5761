package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.hardware.display.DisplayManager
import dagger.internal.Factory as f_2
import javax.inject.Provider as a_2

/**
 * Each get() builds a new DisplayInfoCollector filled with the supplied context and its display
 * service.
 */
internal class DisplayManagerProvider(@JvmField val contextProvider: a_2<Context>) : f_2<DisplayInfoCollector> {
  override fun get(): DisplayInfoCollector {
    val context = contextProvider.get()
    return DisplayInfoCollector().apply {
      this.context = context
      this.displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }
  }
}
