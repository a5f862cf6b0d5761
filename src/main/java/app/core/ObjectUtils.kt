/*
 * Equality helper that compares two nullable values with Kotlin's structural equals.
 */
package app.core

object ObjectUtils {
    @JvmStatic
    fun equal(a: Any?, b: Any?): Boolean = a == b
    fun validateMessage(message: String) = Unit
}
