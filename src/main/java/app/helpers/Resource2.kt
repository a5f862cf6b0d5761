/*
 * An immutable holder that pairs a LocationStatus with optional data and a message, and prints
 * itself as Resource.
 */
package app.helpers

data class Resource2<out T>(val status: LocationStatus, val data: T?, val message: String?) {
    override fun toString(): String = "Resource(status=$status, data=$data, message=$message)"
}
