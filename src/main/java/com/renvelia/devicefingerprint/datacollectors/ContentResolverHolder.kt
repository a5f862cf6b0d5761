/*
 * Wraps a ContentResolver so it can be passed around as its own type.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.ContentResolver

class ContentResolverHolder(val contentResolver: ContentResolver)
