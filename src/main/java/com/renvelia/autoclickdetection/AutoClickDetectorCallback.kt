package com.renvelia.autoclickdetection

/** Told when the detection loop finds touches that look automated. */
interface AutoClickDetectorCallback {
    fun onAutoClickDetected()
}
