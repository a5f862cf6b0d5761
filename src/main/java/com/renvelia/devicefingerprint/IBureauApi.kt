/*
 * Declares the public SDK contract that BureauAPI implements: a session user id getter and
 * setters, init, module registration, data submission, starting and stopping risk monitoring,
 * behavioural capture, and registering and unregistering auto-click detection.
 */
package com.renvelia.devicefingerprint

import android.app.Activity
import androidx.annotation.Keep
import com.renvelia.autoclickdetection.AutoClickDetectorCallback
import com.renvelia.base.BureauModule
import com.renvelia.base.models.BureauConfig
import com.renvelia.devicefingerprint.callback.BehaviourDataCallback
import com.renvelia.devicefingerprint.models.PayLoadCallback
import com.renvelia.devicefingerprint.models.SuspiciousSignalCallback
import com.renvelia.devicefingerprint.models.SuspiciousSignalCheckMode
import com.renvelia.devicefingerprint.tools.DataCallback

@Keep
interface IBureauApi {

    fun getUserId(): String

    fun setUserId(userId: String)

    fun setFlow(flow: String)

    fun setMetaInfo(metaInfo: Map<String, String>)

    /**
     * init returns IBureauApi while addModule returns the concrete BureauAPI; BureauAPI's override
     * narrows init's return type to itself.
     */
    fun init(config: BureauConfig): IBureauApi

    fun addModule(module: BureauModule): BureauAPI

    fun submit(callback: DataCallback)

    fun isInitialized(): Boolean

    /**
     * webHookUrl and metaInfo default to null. The overriding BureauAPI method inherits these
     * defaults, so callers may omit both arguments.
     */
    fun enableRiskMonitoring(
        suspiciousSignalCheckMode: SuspiciousSignalCheckMode,
        frequency: Long,
        suspiciousSignalCallback: SuspiciousSignalCallback,
        webHookUrl: String? = null,
        metaInfo: Map<String, String>? = null
    )

    fun disableRiskMonitoring()

    fun getPayloadDataAndSubmit(dataCallback: DataCallback, payLoadCallback: PayLoadCallback)

    fun captureBehaviouralAnalytics(
        activity: Activity,
        userId: String,
        duration: Long,
        callback: BehaviourDataCallback
    )

    fun registerDetectingAutoClick(activity: Activity, callback: AutoClickDetectorCallback)

    fun unregisterDetectingAutoClick()

}
