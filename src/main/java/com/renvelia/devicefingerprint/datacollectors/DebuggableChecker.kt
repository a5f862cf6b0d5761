package com.renvelia.devicefingerprint.datacollectors

import android.content.Context

/** The context whose debuggable flag risk monitoring may check. */
class DebuggableChecker(val context: Context)
