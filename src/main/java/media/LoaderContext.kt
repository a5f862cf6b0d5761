/*
 * Bundles an Android Context with an optional CleverTap instance config.
 */
package media

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig

internal class LoaderContext(
    val context: Context,
    val config: CleverTapInstanceConfig?
)
