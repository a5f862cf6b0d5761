package app.callbacks

/** Receives the tooltip arrow's horizontal offset, in pixels, each time the popup is placed. */
fun interface ArrowOffsetCallback {
    operator fun invoke(offset: Float)
}
