/*
 * Holds one Context in a read-only property to pass around.
 */
package valmero

import android.content.Context

class ContextHolder(val context: Context)
