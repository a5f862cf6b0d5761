/*
 * Creates two lambdas: one posts a dialog-closed event on the event bus before calling onClose,
 * and one decodes an image from the decoder's source into a drawable. The decode runs in passes
 * over one buffered source. A bounds-only pass and an optional EXIF read each work on a peeked
 * copy, so neither consumes bytes. The full decode then reads and closes the source. After each
 * pass, any exception that the wrapping source recorded is rethrown. The result is then flipped
 * and rotated onto a new bitmap as the EXIF data asks.
 */
package galbenix

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import androidx.exifinterface.media.ExifInterface
import bytes.BufferedByteSource
import bytes.Buffering
import com.zalvilix.purpllebase.model.EventBusMessage
import com.zalvilix.purplle.R
import decoding.BitmapDecoder
import decoding.ColorSpaces
import decoding.DecodeResult
import decoding.ExifData
import decoding.ExifInputStream
import decoding.ExifOrientationPolicy
import decoding.ExifSupport
import decoding.Paints
import decoding.ResourceMetadata
import events.EventBusHelper
import kotlin.io.use
import math.MathUtils
import sizing.Scale
import sizing.Size
import util.Bitmaps
import util.Dimensions

/**
 * The returned action sets the is_dialog_open flag to false in a bundle and posts it before
 * calling onClose, so listeners see the close before the caller's own handling runs.
 */
fun TopAppBarEventHandler(context: Context, onClose: () -> Unit): () -> Unit {
    return {
        val bundle = Bundle()
        bundle.putBoolean(context.getString(R.string.is_dialog_open), false)
        val eventBusMessage = EventBusMessage(EventBusMessage.MessageType.IS_DIALOG_OPEN)
        eventBusMessage.setData(bundle)
        EventBusHelper.getBus().post(eventBusMessage)
        onClose()
    }
}

fun bitmapLoadAction(decoder: BitmapDecoder): () -> DecodeResult {
    return {
        val options = BitmapFactory.Options()
        val decodeOptions = decoder.options
        val imageSource = decoder.source
        // The wrapper keeps a read failure in its exception field, and that field is checked after
        // every pass.
        val safeSource = BitmapDecoder.ExceptionCatchingSource(imageSource.source())
        val bufferedSource = Buffering.buffer(safeSource)

        // Read only the bounds and mime type first, from a peeked copy of the stream.
        options.inJustDecodeBounds = true
        // Peeking leaves the buffered bytes unread, so the later passes still start at the
        // beginning of the image.
        BitmapFactory.decodeStream(BufferedByteSource.SourceInputStream(bufferedSource.peek()), null, options)
        safeSource.exception?.let { throw it }
        options.inJustDecodeBounds = false

        // Read the orientation from the EXIF data when the policy asks for it.
        val outMimeType = options.outMimeType
        // Under SUPPORTED_FORMATS_ONLY, a null mime type from the bounds pass means EXIF is
        // skipped.
        val readExif = when (decoder.orientationPolicy) {
            ExifOrientationPolicy.IGNORE -> false
            ExifOrientationPolicy.SUPPORTED_FORMATS_ONLY ->
                outMimeType != null && ExifSupport.supportedMimeTypes.contains(outMimeType)
            ExifOrientationPolicy.ALWAYS -> true
        }
        val exifData = if (readExif) {
            val exifInterface = ExifInterface(
                ExifInputStream(BufferedByteSource.SourceInputStream(bufferedSource.peek()))
            )
            ExifData(exifInterface.isFlipped, exifInterface.rotationDegrees)
        } else {
            ExifData.NONE
        }
        val rotationDegrees = exifData.rotationDegrees
        val isFlipped = exifData.isFlipped
        safeSource.exception?.let { throw it }

        // Only the bounds pass ran so far; every option set below applies to the full decode.
        options.inMutable = false
        if (Build.VERSION.SDK_INT >= 26) {
            decodeOptions.colorSpace?.let { ColorSpaces.setPreferredColorSpace(options, it) }
        }
        val context = decodeOptions.context
        val targetSize = decodeOptions.size
        options.inPremultiplied = decodeOptions.premultipliedAlpha

        // A bitmap that must be rotated or flipped is drawn on a canvas, so it can't be a hardware one.
        var config = decodeOptions.config
        // For example, a 90-degree image with no requested config or a hardware config falls back
        // to ARGB_8888, because it is drawn onto a canvas later.
        if ((isFlipped || rotationDegrees > 0) && (config == null || Bitmaps.isHardware(config))) {
            config = Bitmap.Config.ARGB_8888
        }
        // RGB_565 has no alpha channel, so it is chosen only for JPEG data when ARGB_8888 would
        // otherwise be used.
        if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
            config = Bitmap.Config.RGB_565
        }
        // A source reported as RGBA_F16 keeps that depth, unless a hardware bitmap was requested.
        options.inPreferredConfig = if (Build.VERSION.SDK_INT >= 26 && options.outConfig == Bitmap.Config.RGBA_F16
            && config != Bitmap.Config.HARDWARE
        ) {
            Bitmap.Config.RGBA_F16
        } else {
            config
        }

        val metadata = imageSource.metadata()
        // Resources requested at original size are scaled only by the gap between the resource
        // density and the screen density.
        if (metadata is ResourceMetadata && targetSize == Size.ORIGINAL) {
            options.inSampleSize = 1
            options.inScaled = true
            options.inDensity = metadata.density
            options.inTargetDensity = context.resources.displayMetrics.densityDpi
        } else if (options.outWidth > 0 && options.outHeight > 0) {
            // Width and height are swapped for a quarter turn so the target is compared against
            // the image as it will be shown.
            val isRotated = rotationDegrees == 90 || rotationDegrees == 270
            val srcWidth = if (isRotated) options.outHeight else options.outWidth
            val srcHeight = if (isRotated) options.outWidth else options.outHeight
            val scale = decodeOptions.scale
            val dstWidth = if (targetSize == Size.ORIGINAL) srcWidth else Dimensions.toPx(targetSize.width, scale)
            val dstHeight = if (targetSize == Size.ORIGINAL) srcHeight else Dimensions.toPx(targetSize.height, scale)

            // Pick a power-of-two sample size.
            val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
            val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
            var sampleSize = when (scale) {
                Scale.FILL -> minOf(widthSampleSize, heightSampleSize)
                Scale.FIT -> maxOf(widthSampleSize, heightSampleSize)
            }
            // A source smaller than its target gives highestOneBit(0) = 0, so the sample size is
            // raised to 1.
            if (sampleSize < 1) {
                sampleSize = 1
            }
            options.inSampleSize = sampleSize

            // Scale the sampled bitmap the rest of the way through its density.
            val sampled = sampleSize.toDouble()
            // Continuing the 4000x3000 example, FILL with sample 2 gives scales 0.5 and 0.667 and
            // takes 0.667, so the image covers 1333x1000. FIT with sample 4 gives 1.0 and 1.333
            // and takes 1.0, so the image is 1000x750 with no scaling.
            val widthScale = dstWidth / (srcWidth / sampled)
            val heightScale = dstHeight / (srcHeight / sampled)
            var scaleFactor = when (scale) {
                Scale.FILL -> maxOf(widthScale, heightScale)
                Scale.FIT -> minOf(widthScale, heightScale)
            }
            // With limitToSourceSize set, upscaling is dropped and the sampled size is kept.
            if (decodeOptions.limitToSourceSize && scaleFactor > 1.0) {
                scaleFactor = 1.0
            }
            val isUnscaled = scaleFactor == 1.0
            options.inScaled = !isUnscaled
            if (!isUnscaled) {
                // BitmapFactory scales by inTargetDensity / inDensity. Putting Int.MAX_VALUE on
                // one side keeps the rounded ratio close to scaleFactor; for example, 0.5 gives
                // about MAX/2 over MAX.
                if (scaleFactor > 1.0) {
                    options.inDensity = MathUtils.roundToInt(Int.MAX_VALUE / scaleFactor)
                    options.inTargetDensity = Int.MAX_VALUE
                } else {
                    options.inDensity = Int.MAX_VALUE
                    options.inTargetDensity = MathUtils.roundToInt(Int.MAX_VALUE * scaleFactor)
                }
            }
        } else {
            // Without usable bounds, the image is decoded as is.
            options.inSampleSize = 1
            options.inScaled = false
        }

        // use closes the buffered source once the full decode has read it.
        val decoded: Bitmap? = bufferedSource.use { source ->
            BitmapFactory.decodeStream(BufferedByteSource.SourceInputStream(source), null, options)
        }
        safeSource.exception?.let { throw it }
        var bitmap = checkNotNull(decoded) {
            "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
        }

        // The density is set to the screen's so the drawable is not rescaled again when drawn.
        bitmap.density = context.resources.displayMetrics.densityDpi

        // Apply the EXIF flip and rotation.
        if (isFlipped || rotationDegrees > 0) {
            // The flip and the rotation both pivot on the center. The mapped bounds can then sit
            // off the origin, for instance at negative coordinates after a 90-degree turn, so the
            // matrix is shifted back to start at 0,0.
            val matrix = Matrix()
            val centerX = bitmap.width / 2.0f
            val centerY = bitmap.height / 2.0f
            if (isFlipped) {
                matrix.postScale(-1.0f, 1.0f, centerX, centerY)
            }
            if (rotationDegrees > 0) {
                matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
            }
            val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            matrix.mapRect(rect)
            if (rect.left != 0.0f || rect.top != 0.0f) {
                matrix.postTranslate(-rect.left, -rect.top)
            }
            // Only quarter turns swap the output width and height; 180 degrees and plain flips
            // keep them.
            val transformed = if (rotationDegrees != 90 && rotationDegrees != 270) {
                Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
            }
            Canvas(transformed).drawBitmap(bitmap, matrix, Paints.bitmapPaint)
            // The original is recycled once it has been drawn, so only the transformed copy stays
            // in memory.
            bitmap.recycle()
            bitmap = transformed
        }

        // The second value is true when the decode sampled the image down or density-scaled it.
        DecodeResult(
            BitmapDrawable(context.resources, bitmap),
            options.inSampleSize > 1 || options.inScaled
        )
    }
}
