/*
 * Wraps the Hilt_PurplleAndroidApplication instance in a one-field holder.
 */
package app.location

import com.zalvilix.purplle.Hilt_PurplleAndroidApplication

class ApplicationContextHolder(
    val application: Hilt_PurplleAndroidApplication
)
