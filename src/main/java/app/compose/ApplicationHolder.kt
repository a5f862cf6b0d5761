/*
 * Holds the application instance in one read-only property.
 */
package app.compose

import com.zalvilix.purplle.Hilt_PurplleAndroidApplication

class ApplicationHolder(val application: Hilt_PurplleAndroidApplication)
