/*
 * Holds metadata for one file where every field is a nullable string that defaults to null,
 * including dimensions and GPS coordinates, so numbers stay as text.
 */
package com.zalvilix.purplle.domain.models.return_order

data class FileMetaData(
    val fileName: String? = null,
    val dateTime: String? = null,
    val make: String? = null,
    val model: String? = null,
    val lensModel: String? = null,
    val software: String? = null,
    val orientation: String? = null,
    val imageWidth: String? = null,
    val imageLength: String? = null,
    val gpsLatitude: String? = null,
    val gpsLongitude: String? = null
)
