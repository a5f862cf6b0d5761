/*
 * Holds one shared default CacheSettings, exposed as a static field to Java through @JvmField.
 */
package app.media

object CacheDefaults {
    @JvmField
    val defaults = CacheSettings()
}
