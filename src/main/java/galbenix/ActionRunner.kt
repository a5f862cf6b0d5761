/*
 * Builds two deferred actions: one finishes the activity and does nothing when it is null, and one
 * fetches the ConfigStore instance.
 */
package galbenix

import android.app.Activity
import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig
import storage.ConfigStore

fun backAction(
    activity: Activity?
): () -> Unit {
    return {
        activity?.finish()
    }
}

fun configStoreProvider(
    context: Context,
    config: CleverTapInstanceConfig
): () -> Any? {
    return {
        ConfigStore.getInstance(context, config.c())
    }
}
