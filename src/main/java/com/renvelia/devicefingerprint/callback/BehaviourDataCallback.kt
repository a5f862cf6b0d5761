package com.renvelia.devicefingerprint.callback

/** Receives the counters of a behavioural capture once its time is up. */
interface BehaviourDataCallback {
    fun onComplete(result: Map<String, Any>)
}
