package com.renvelia.devicefingerprint.datacollectors

import android.content.Context

/** The context of the network signals that risk monitoring watches. */
class NetworkSignalCollector(val context: Context)
