package com.renvelia.autoclickdetection

import android.app.Application
import com.renvelia.devicefingerprint.analytics.AnalyticsLogger
import com.renvelia.devicefingerprint.usecases.CoroutineLauncher
import kotlinx.coroutines.Job

/**
 * Every lateinit property throws UninitializedPropertyAccessException when read before it is
 * assigned; networkClient and repository are null while detection is not registered.
 */
class AutoClickDependencies {
    lateinit var application: Application
    lateinit var settings: WindowCallbackWrapper
    var networkClient: Job? = null
    lateinit var analytics: AnalyticsLogger
    lateinit var deviceFingerprintUseCase: CoroutineLauncher
    var repository: ActivityLifecycleTracker? = null
}
