package com.renvelia.autoclickdetection

import android.app.Application
import com.renvelia.devicefingerprint.analytics.AnalyticsLogger
import com.renvelia.devicefingerprint.usecases.CoroutineLauncher
import hq.o2_2

/**
 * Every property is lateinit, so reading one before it is assigned throws
 * UninitializedPropertyAccessException.
 */
class AutoClickDependencies {
    lateinit var application: Application
    lateinit var settings: WindowCallbackWrapper
    lateinit var networkClient: o2_2
    lateinit var analytics: AnalyticsLogger
    lateinit var deviceFingerprintUseCase: CoroutineLauncher
    lateinit var repository: ActivityLifecycleTracker
}
