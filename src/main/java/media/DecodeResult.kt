/*
 * Result of a decode: frames with a duration, or a failure reason.
 */
package media

internal sealed interface DecodeResult {
    data class Success(
        val frames: ArrayList<*>,
        val duration: Int
    ) : DecodeResult

    data class Error(val reason: String) : DecodeResult
}
