package navigation

/**
 * Ignores fullWidth, so entering content always starts 300 px right of its final place.
 */
class SlideInRightOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        return 300
    }
}
