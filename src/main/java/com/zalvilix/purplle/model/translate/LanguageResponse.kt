/*
 * Holds a status and an optional list of languages, made Parcelable by @Parcelize so it can go
 * into a Bundle.
 */
package com.zalvilix.purplle.model.translate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LanguageResponse(val status: String?, val data: List<LanguageItem>?): Parcelable
