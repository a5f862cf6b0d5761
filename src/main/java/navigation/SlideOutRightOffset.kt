package navigation

/**
 * Ignores fullWidth and always moves the content a fixed 300 px right.
 */
class SlideOutRightOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        return 300
    }
}
