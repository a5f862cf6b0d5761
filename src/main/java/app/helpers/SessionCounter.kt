/*
 * Holds one process-wide mutable count, starting at zero and shared through this object.
 */
package app.helpers

object SessionCounter {
    var count: Int = 0
}
