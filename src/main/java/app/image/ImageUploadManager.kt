/*
 * Shrinks, rotates and JPEG-compresses local images, uploads each one as a multipart form, and
 * reports every outcome through an UploadCallback. Callers get the shared instance from
 * getInstance, which must run first because it sets the lateinit context, executor and pending
 * map. enqueue records an item under its file path and submits an UploadRunnable to a five-thread
 * pool. The runnable calls decodeSampledBitmap, which does both the resizing and the blocking HTTP
 * call. It returns the response body, "0" for a rejected or unsavable image, or null on failure.
 * All access to pendingImages is guarded by the manager's own monitor.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Environment
import app.conversion.EcommerceEvents
import app.prefs.AppPreferences
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.PathBuilderUtils
import com.zalvilix.purplle.model.createStory.ImageItem
import com.zalvilix.purplle.model.createStory.ImageUploadResponse
import com.zalvilix.purpllebase.PurplleApplication
import device.DeviceInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

class ImageUploadManager {

    /**
     * When true, decodeSampledBitmap rejects images whose width-to-height ratio lies outside 0.3
     * to 3.0 or that are under 400 pixels on either side. getInstance turns it on.
     */
    @JvmField
    var filterEnabled: Boolean = false
    lateinit var context: Context
    lateinit var executor: ExecutorService
    /**
     * Keyed by file path. It holds items still uploading, plus items that succeeded or were marked
     * bad, so that enqueue can replay their result. Failed and suspended items are removed.
     */
    lateinit var pendingImages: HashMap<String, ImageItem>
    @JvmField
    var listener: UploadCallback? = null

    inner class UploadTask {
        lateinit var item: ImageItem
        lateinit var callback: UploadCallback
    }

    /**
     * Decoding and uploading run outside the lock, so enqueue and markSuspended can change the
     * item meanwhile. The result is applied under the lock afterwards.
     */
    inner class UploadRunnable(val task: UploadTask) : Runnable {
        override fun run() {
            val cb = task.callback
            // enqueue puts the item in the map before submitting this runnable, and the !! below
            // relies on it still being there.
            val download = synchronized(this@ImageUploadManager) { pendingImages[task.item.path] }
            val response = decodeSampledBitmap(task.item.path, context)
            synchronized(this@ImageUploadManager) {
            // "0" means the filter rejected the image or its temp folder could not be made. The
            // item stays in the map, flagged bad, so a later enqueue reports it at once.
            if ("0".equals(response, true)) {
                download!!.setIsBadImage(true)
                pendingImages[task.item.path] = download
                cb.onItemUpdated(download)
                return
            }
            // A suspended item is reported and dropped even if its upload succeeded, so the next
            // enqueue of that path starts a fresh upload.
            if (download!!.isSuspended) {
                pendingImages.remove(task.item.path)
                cb.onItemUpdated(download)
                return
            }
            // A null response comes from a failed write, a network error or a missing body. Both
            // that and a non-success status mark the item failed and remove it, which lets a later
            // enqueue retry it.
            if (response != null) {
                val uploadResponse =
                    PathBuilderUtils.parseJson(ImageUploadResponse::class.java, response) as ImageUploadResponse
                if (uploadResponse.status != null && uploadResponse.status.equals("success", true)) {
                    // On success the item stays in the map, with imagePath set to the URL returned
                    // by the server.
                    download.isDownloaded = true
                    download.imagePath = uploadResponse.imageUrl
                    pendingImages[task.item.path] = download
                } else {
                    download.setIsFailed(true)
                    pendingImages.remove(task.item.path)
                }
            } else {
                download.setIsFailed(true)
                pendingImages.remove(task.item.path)
            }
            cb.onItemUpdated(download)
            }
        }
    }

    /**
     * Flags an in-flight item so that its runnable discards the outcome. Paths not in the map are
     * ignored.
     */
    @Synchronized
    fun markSuspended(path: String) {
        pendingImages[path]?.let { item ->
            item.setIsSuspended(true)
            pendingImages[path] = item
        }
    }

    /**
     * Returns the server's raw response text, or "0" when the image is rejected or the server
     * answers "0", or null on a write or network error. It blocks, so callers run it on a worker
     * thread.
     */
    fun decodeSampledBitmap(path: String, context: Context): String? {
        var resultFile: File? = null
        val options = BitmapFactory.Options()
        // This first decode only fills the dimensions in options and returns no pixels.
        options.inJustDecodeBounds = true
        var bitmap = BitmapFactory.decodeFile(path, options)
        val actualHeight = options.outHeight.toFloat()
        val actualWidth = options.outWidth.toFloat()
        val imgRatio = actualWidth / actualHeight

        val maxWidth = 1350
        val maxHeight = 1350
        var scaledWidth: Float
        var scaledHeight: Float
        // With the filter on, a 300x1200 image (ratio 0.25) or a 350x500 image skips this whole
        // block. resultFile then stays null, and "0" is returned.
        if (!filterEnabled || (imgRatio >= 0.3 && imgRatio <= 3.0f && actualHeight >= 400 && actualWidth >= 400)) {
            // Only oversized images are scaled, keeping the aspect ratio and capping the longer
            // side at 1350. Example: 2700x1800 has ratio 1.5, so the width becomes 1350 and the
            // height 1350/2700*1800 = 900.
            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                if (imgRatio < 1) {
                    scaledWidth = maxHeight / actualHeight * actualWidth
                    scaledHeight = maxHeight.toFloat()
                } else if (imgRatio > 1) {
                    scaledWidth = maxWidth.toFloat()
                    scaledHeight = maxWidth / actualWidth * actualHeight
                } else {
                    scaledHeight = maxHeight.toFloat()
                    scaledWidth = maxWidth.toFloat()
                }
            } else {
                scaledHeight = actualHeight
                scaledWidth = actualWidth
            }

            //Calculate inSampleSize
            options.inSampleSize =
                calculateInSampleSize(options, scaledWidth.toInt(), scaledHeight.toInt())
            // The sample size is then raised until the decoded pixel count is at most twice the
            // target area. For 2700x1800 the sample size is 2, which gives 4,860,000/4 = 1,215,000
            // pixels, under the 2,430,000 allowed.
            val allowedSize = scaledWidth.toInt() * scaledHeight.toInt() * 2
            while ((options.outWidth * options.outHeight).toFloat() / (options.inSampleSize * options.inSampleSize) > allowedSize) {
                options.inSampleSize++
            }

            options.inDither = false
            options.inPurgeable = true
            options.inInputShareable = true
            // Turning inJustDecodeBounds off makes this second decode return real, subsampled
            // pixels.
            options.inJustDecodeBounds = false
            bitmap = BitmapFactory.decodeFile(path, options)

            // temporary directory for the processed image
            val mediaStorageDir = File(
                context.getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES
                ), "/PurplleTemp"
            )
            // If the folder cannot be created, "0" is returned, and the runnable treats that as a
            // bad image.
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    return "0"
                }
            }

            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            // The UUID keeps names distinct when several pool threads finish within the same
            // second.
            val path1 =
                mediaStorageDir.path + File.separator + "IMG_" + timeStamp + "_" + UUID.randomUUID() + ".jpg"
            resultFile = File(path1)
            // check the rotation of the image and display it properly
            try {
                val exif = ExifInterface(path)
                val orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                var rotate = 0
                // Only the three rotations need clockwise turns. Any other
                // value, including mirrored ones, is left unrotated.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotate = 90
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotate = 180
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotate = 270
                }

                val matrix = Matrix()
                matrix.postRotate(rotate.toFloat())
                // The rotation matrix is applied while copying, and filtering smooths the turned
                // pixels.
                val scaledBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0,
                    bitmap.width,
                    bitmap.height, matrix, true
                )

                // write the bitmap to a file
                var out: FileOutputStream? = null
                try {
                    // The JPEG is written at quality 70. On a write error the partial file is
                    // deleted and null is returned, which the runnable records as a failure.
                    out = FileOutputStream(resultFile)
                    // write the compressed bitmap at the destination specified by filename.
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)
                    out.flush()
                    out.close()
                } catch (e: IOException) {
                    EcommerceEvents.trackException(e, context)
                    resultFile.delete()
                    return null
                } finally {
                    out?.close()
                }
            } catch (e: IOException) {
                EcommerceEvents.trackException(e, context)
            }
        }
        // resultFile is null here only when the filter rejected the image, and that case skips the
        // network call.
        try {
            var response: String? = null
            if (resultFile == null) response = "0"
            else {

                // The file is sent as the single form part "image_name".
                val multipartBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                        "image_name", resultFile.name,
                        resultFile.asRequestBody("image/png".toMediaTypeOrNull())
                    )
                    .build()

                // The headers identify the device, app version and user. Their names come from
                // string resources, except auth_code.
                val request = Request.Builder()
                    .url(com.zalvilix.purpllebase.util.UrlConfig.getBaseUrl(context) + "/api/common/users/uploadimage")
                    .post(multipartBody)
                    .addHeader(context.getString(R.string.type), "android")
                    .addHeader(context.getString(R.string.source), "app")
                    .addHeader(context.getString(R.string.version), DeviceInfo.getInstance(context).versionName)
                    .addHeader(context.getString(R.string.device_id), AppPreferences.getDeviceId(context))
                    .addHeader(context.getString(R.string.mac_id), DeviceInfo.getInstance(context).macAddress)
                    .addHeader(context.getString(R.string.user_id), AppPreferences.getUserId(context))
                    .addHeader(context.getString(R.string.email), AppPreferences.getEmail(context))
                    .addHeader(context.getString(R.string.token), AppPreferences.getJwtToken(context))
                    .addHeader("auth_code", AppPreferences.getAuthCode(context))
                    .build()
                context.applicationContext as PurplleApplication
                val client = PurplleApplication.getOkhttpClient()
                // The call runs synchronously on this pool thread, through the Firebase
                // Performance wrapper, which times it.
                val responsea = FirebasePerfOkHttpClient.execute(client.newCall(request))
                // The temp file is deleted once a response arrives, and also if execute
                // throws.
                resultFile.delete()
                if (responsea.body != null) {
                    response = responsea.body?.string()
                }
            }
            // A body of "0" in any letter case becomes "0", the same marker used for rejected
            // images.
            if (response.equals("0", true))
                return "0"
            return response
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        } catch (e: IOException) {
            EcommerceEvents.trackException(e, context)
        } finally {
            // This delete also covers exits where the explicit delete above was never reached,
            // such as a throw while building the request.
            resultFile?.delete()
        }
        return null
    }

    /**
     * Picks the smaller of the two rounded dimension ratios, so the sampled image does not fall
     * well below the target on the side with the smaller ratio. It returns 1 when the image
     * already fits. Example: 2000 wide by 3000 tall against 900x1350 gives round(2.22) = 2 for
     * each side, so the result is 2.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
            val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }
        return inSampleSize
    }

    /**
     * Enqueueing a known path never starts a second upload. It updates the position and clears
     * suspension, and a finished item is reported to the new callback at once. An item still in
     * flight reports later through its original callback only.
     */
    @Synchronized
    fun enqueue(item: ImageItem, callback: UploadCallback) {
        val download = pendingImages[item.path]
        if (download == null) {
            pendingImages[item.path] = item
        } else {
            download.position = item.position
            download.setIsSuspended(false)
            pendingImages[item.path] = download
            if (download.isDownloaded || download.isFailed || download.isBadImage) {
                callback.onItemUpdated(download)
                return
            }
            return
        }
        val uploadTask = UploadTask()
        uploadTask.item = item
        uploadTask.callback = callback
        executor.submit(UploadRunnable(uploadTask))
    }

    interface UploadCallback {
        fun onItemUpdated(item: ImageItem)
    }

    companion object {
        val lock = Any()
        @JvmField
        var instance: ImageUploadManager? = null

        @JvmStatic
        fun getInstance(context: Context): ImageUploadManager? {
            // The double check skips the lock once instance is set, so the lock guards creation
            // only.
            if (instance == null) synchronized(lock) {
                if (instance == null) {
                    val manager = ImageUploadManager()
                    manager.filterEnabled = true
                    // The first caller's context is kept for the manager's whole lifetime, and
                    // contexts passed on later calls are ignored.
                    manager.context = context
                    // At most five uploads run at once, and further tasks wait in the pool's
                    // queue.
                    manager.executor = Executors.newFixedThreadPool(5)
                    manager.pendingImages = HashMap()
                    instance = manager
                }
            }
            return instance
        }
    }
}
