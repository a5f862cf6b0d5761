package navigation

/**
 * Ignores fullWidth, so entering content always starts 300 px left of its final place.
 */
class SlideInLeftOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        return -300
    }
}
