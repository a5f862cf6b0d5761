/*
 * Pairs an Android Context with a KeystoreCipher so both travel as one value.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.content.Context

class CollectorContext(
    val context: Context,
    val state: KeystoreCipher
)
