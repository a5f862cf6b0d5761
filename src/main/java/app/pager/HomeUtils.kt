package app.pager

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.helpers.ColorPalette
import com.google.gson.Gson
import com.zalvilix.purplle.R
import com.zalvilix.purplle.data.dto.error.NetworkErrorDto
import com.zalvilix.purplle.domain.models.error.NetworkError
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import javax.net.ssl.SSLException
import kotlinx.coroutines.delay
import retrofit2.HttpException
import coil.request.ImageRequest

/**
 * Null stays null. For example, "HELLO_WORLD" with separator "_" becomes "Hello World". Repeated
 * separators leave extra spaces.
 */
fun String?.normalizeWords(separator: String = " "): String? {
    return this?.lowercase(Locale.ROOT)?.split(separator)?.joinToString(" ") {
        it.replaceFirstChar { firstChar ->
            if (firstChar.isLowerCase()) firstChar.titlecase(Locale.ROOT) else firstChar.toString()
        }
    }
}

// Walks forward, then backward, pausing before each item, for as long as the iterator has items
suspend fun <T> ListIterator<T>.alternateIterate(
    delayTime: Long,
    action: suspend (T) -> Unit
) {
    // A non-empty iterator never stops on its own; only cancellation of the cancellable delay ends
    // it. An empty one returns at once.
    while (hasNext() || hasPrevious()) {
        while (hasNext()) {
            delay(delayTime)
            action(next())
        }

        // Each end item is acted on twice in a row. For [a, b, c] the order is a b c c b a a b c.
        while (hasPrevious()) {
            delay(delayTime)
            action(previous())
        }
    }
}

fun Context.findActivity(): Activity? {
    // Activity is itself a ContextWrapper, so this check must come before the unwrapping below.
    if (this is Activity) return this
    if (this is android.content.ContextWrapper) return this.baseContext.findActivity()
    return null
}

@Composable
fun loadImage(context: Context, url: String?, fallbackColor: Color = ColorPalette.colors.random()): ImageRequest {
    val placeholder = R.drawable.blush_purplle_image_placeholder
    // Solid colour drawable, kept across recompositions
    val drawable = remember { mutableStateOf(ColorDrawable(fallbackColor.toArgb())) }

    return ImageRequest.Builder(context)
        .data(url)
        .memoryCacheKey(url)
        .diskCacheKey(url)
        .crossfade(300)
        .placeholder(drawable.value)
        .error(placeholder)
        .fallback(placeholder)
        .build()
}

fun createImageRequest(context: Context, url: String?): ImageRequest {
    val color = ColorPalette.colors.random()

    return ImageRequest.Builder(context)
        .data(url)
        .memoryCacheKey(url)
        .diskCacheKey(url)
        .crossfade(300)
        .placeholder(ColorDrawable(color.toArgb()))
        .error(R.drawable.blush_purplle_image_placeholder)
        .fallback(R.drawable.blush_purplle_image_placeholder)
        .build()
}

fun createThumbnailRequest(context: Context, url: String?): ImageRequest {
    return ImageRequest.Builder(context)
        .data(url)
        .crossfade(100)
        .build()
}

/**
 * Null and unparseable strings both give Transparent. For example, "#FF0000" gives opaque red.
 */
fun String?.parseColor(): Color {
    return try {
        Color(this?.let { android.graphics.Color.parseColor(it) } ?: Color.Transparent.toArgb())
    } catch (e: Exception) {
        Color.Transparent
    }
}

fun HttpException.toNetworkError(): NetworkError {
    // The body is read into a string, which is then used both for the DTO parse and for the
    // fallback message.
    val errorBody = this.response()?.errorBody()?.let { errorBody ->
        try {
            errorBody.string() // Read as string once
        } catch (e: Exception) {
            null
        }
    }
    val statusCode = this.code()
    val errorDto = errorBody?.let { body ->
        try {
            val gson = Gson()
            gson.fromJson(body, NetworkErrorDto::class.java)
        } catch (e: Exception) {
            null
        }
    }
    // If the body is absent, unreadable or not a DTO, the message falls back to the non-blank
    // body, then message(), then e.g. "HTTP 404".
    return errorDto?.toNetworkError(errorBody.orEmpty(), statusCode)
        ?: NetworkError(
            message = errorBody?.takeIf { !it.isNullOrBlank() } ?: this.message() ?: "HTTP $statusCode",
            moduleType = "fallback error : error DTO null",
            rawResponse = errorBody,
            statusCode = statusCode
        )
}

fun Exception.toNetworkError(): NetworkError {
    // The four specific exceptions all extend IOException, so they must stay above the IOException
    // branch or they would be reported as io_error.
    return when (this) {
        is UnknownHostException -> {
            // The message is passed through as is, with no default text and no errorName.
            NetworkError(
                message = this.message,
                moduleType = "client_error",
                rawResponse = this.toString()
            )
        }

        is SocketTimeoutException -> {
            NetworkError(
                message = this.message ?: "Request timed out",
                moduleType = "client_error",
                rawResponse = this.toString(),
                status = "timeout_error"
            )
        }

        is ConnectException -> {
            NetworkError(
                message = this.message ?: "Connection failed",
                moduleType = "client_error",
                rawResponse = this.toString(),
                status = "connection_error"
            )
        }

        is SSLException -> {
            NetworkError(
                message = this.message ?: "SSL connection failed",
                moduleType = "client_error",
                rawResponse = this.toString(),
                status = "ssl_error"
            )
        }

        is IOException -> {
            NetworkError(
                message = this.message ?: "Network IO error",
                moduleType = "client_error",
                rawResponse = this.toString(),
                status = "io_error"
            )
        }

        else -> {
            NetworkError(
                message = this.message ?: "Unknown error occurred",
                moduleType = "client_error",
                rawResponse = this.toString(),
                status = "unknown_error"
            )
        }
    }
}

@Composable
fun Int.pxToDp(): Dp {
    val density = LocalDensity.current
    return with(density) { this@pxToDp.toDp() }
}
