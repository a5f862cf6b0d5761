package com.renvelia.autoclickdetection

/** Touches recorded since the last scan of the detection loop, while detection is enabled. */
object AutoClickState {
    class Touch(val x: Float, val y: Float, val force: Double)

    @Volatile
    var enabled: Boolean = false

    val touches: MutableList<Touch> = ArrayList()

    fun record(x: Float, y: Float, force: Float) {
        if (!enabled) return
        synchronized(touches) { touches.add(Touch(x, y, force.toDouble())) }
    }

    fun clear() {
        synchronized(touches) { touches.clear() }
    }

    fun reset() = clear()
}
