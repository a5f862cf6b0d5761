/*
 * Standalone helpers for the UI and file handling: string and number formatting, Coil image
 * requests, and Uri helpers that copy, create or inspect files through the ContentResolver. The
 * functions share no state. downloadToTempFile calls getFileExtension to choose the suffix of its
 * temp file.
 */
@file:JvmName("ExtensionsKt")

package app.common

import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import coil.request.ImageRequest
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.return_order.FileMetaData
import app.helpers.ColorPalette
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.random.Random

/**
 * Prepends the rupee sign with no space or other formatting, e.g. "120".prefixRupee() gives
 * "₹120".
 */
fun String.prefixRupee(): String = "₹$this"
// --- Media Helpers ---

@Composable
fun loadImage(context: Context, url: String?): ImageRequest {
    val placeholderRes = R.drawable.blush_purplle_image_placeholder
    // A random palette colour is drawn on each recomposition, but remember keeps only the first
    // drawable, so the placeholder colour stays fixed for this call site.
    val color = ColorPalette.colors.random(Random.Default)
    val placeholderColor = remember {
        mutableStateOf(ColorDrawable(color.toArgb()))
    }

    // url serves as the data and as both cache keys; a null url makes Coil show the fallback
    // drawable.
    return ImageRequest.Builder(context).apply {
        data(url)
        memoryCacheKey(url)
        diskCacheKey(url)
        crossfade(300)
        placeholder(placeholderColor.value)
        error(placeholderRes)
        fallback(placeholderRes)
    }.build()
}

/**
 * Converts pixels with the current composition's density, e.g. 300 px at density 3.0 gives 100.dp.
 */
@Composable
fun Int.pxToDp(): Dp = LocalDensity.current.run { this@pxToDp.toDp() }

/**
 * Null, zero and negative values all give "0". Otherwise trailing zeros are stripped and plain
 * notation is kept, e.g. 2.50 gives "2.5" and 1.0E7 gives "10000000".
 */
fun Number?.formatNumber(): String {
    val double = this?.toDouble() ?: 0.0
    return if (double <= 0.0) {
        "0"
    } else {
        val bigDecimal = BigDecimal.valueOf(double)
        val stripped = if (bigDecimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else bigDecimal.stripTrailingZeros()
        stripped.toPlainString()
    }
}

/**
 * Copies the Uri's content into a new cache-dir file named upload_… with the extension from
 * getFileExtension, or "tmp" if none is found. Returns null when no stream opens or any step
 * throws.
 */
fun Uri.downloadToTempFile(context: Hilt_PurplleAndroidApplication): File? {
    return try {
        val input = context.contentResolver.openInputStream(this) ?: return null
        // The inner use closes the output before the file is returned, and this use closes the
        // input after the copy.
        input.use {
            val ext = getFileExtension(context, this) ?: "tmp"
            val tempFile = File.createTempFile("upload_", ".$ext", context.cacheDir)
            FileOutputStream(tempFile).use { output ->
                input.copyTo(output)
            }
            tempFile
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Creates an empty IMG_<millis>.jpg in the external Pictures dir, or in the internal files dir
 * when that dir is unavailable. The file is wrapped in a FileProvider Uri, whose authority
 * <package>.fileprovider must be declared in the manifest.
 */
fun createImageCapture(context: Context): ImageUriResult {
    val filename = "IMG_${System.currentTimeMillis()}.jpg"

    val baseDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        ?: context.filesDir

    val localImageFile = File(baseDir, filename).apply {
        parentFile?.mkdirs()
        if (!exists()) createNewFile()
    }

    val uri = FileProvider.getUriForFile(
        context,
        context.packageName + ".fileprovider",
        localImageFile
    )

    return ImageUriResult(uri, localImageFile)
}

/**
 * When the stream can't be opened or parsed, exif stays null and every EXIF field comes back null,
 * while fileName may still be found by the query.
 */
fun Uri.readImageMetaData(context: Hilt_PurplleAndroidApplication): FileMetaData {

    // Step 1: Read EXIF metadata using ExifInterface
    var exif: ExifInterface? = null
    try {
        context.contentResolver.openInputStream(this)?.use { inputStream ->
            exif = ExifInterface(inputStream)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Step 2: Retrieve file display name using ContentResolver
    val fileName: String? = context.contentResolver.query(
        this,
        null,
        null,
        null,
        null
    )?.use { cursor ->
        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        // nameIndex is -1 when the provider has no display-name column; an empty cursor also
        // yields null.
        if (cursor.moveToFirst() && nameIndex != -1) {
            cursor.getString(nameIndex)
        } else {
            null
        }
    }

    // Step 3: Extract metadata attributes
    val dateTime = exif?.getAttribute(ExifInterface.TAG_DATETIME)
    val make = exif?.getAttribute(ExifInterface.TAG_MAKE)
    val model = exif?.getAttribute(ExifInterface.TAG_MODEL)
    // Local names don't match the tags read; what counts is the tag, and each one is passed to the
    // FileMetaData field of that tag's name.
    val fNumber = exif?.getAttribute(ExifInterface.TAG_LENS_MODEL)
    val iso = exif?.getAttribute(ExifInterface.TAG_SOFTWARE)
    val exposure = exif?.getAttribute(ExifInterface.TAG_ORIENTATION)
    val focalLength = exif?.getAttribute(ExifInterface.TAG_IMAGE_WIDTH)

    val width = exif?.getAttribute(ExifInterface.TAG_IMAGE_LENGTH)
    val height = exif?.getAttribute(ExifInterface.TAG_GPS_LATITUDE)
    val flash = exif?.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)


    // Step 4: Construct FileMetaData object
    return FileMetaData(
        fileName = fileName,
        dateTime = dateTime,
        make = make,
        model = model,
        lensModel = fNumber,
        software = iso,
        orientation = exposure,
        imageWidth = focalLength,
        imageLength = width,
        gpsLatitude = height,
        gpsLongitude = flash
    )
}

/**
 * Only content and file schemes are resolved, by MIME type and by path suffix respectively. Any
 * other scheme or an unknown MIME type gives null.
 */
fun getFileExtension(context: Context, uri: Uri): String? {
    return when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            val mimeType = context.contentResolver.getType(uri)
            MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        }
        ContentResolver.SCHEME_FILE -> {
            val path = uri.path ?: return null
            val file = File(path)
            // An empty result, meaning no extension was found, is turned into null.
            val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
            extension?.takeIf { it.isNotEmpty() }
        }
        else -> null
    }
}

/**
 * Trims, then splits on whitespace runs and drops blank pieces, so "" and "   " count 0 and " a  b
 * " counts 2.
 */
fun String.countWords(): Int {
    val sanitized = this.trim()
    return sanitized.split("""\s+""".toRegex())
        .filterNot { word -> word.isBlank() }
        .size
}
