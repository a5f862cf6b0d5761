package app.common

import android.net.Uri
import java.io.File

/**
 * Keeps the Uri and the File together, so callers get both for one result.
 */
data class ImageUriResult(val uri: Uri, val file: File) // Data class for Uri and File
