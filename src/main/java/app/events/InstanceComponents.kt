/*
 * Bundles a LocalStore, the CleverTap instance config and a controller, and builds one
 * AddGstDetailsScopeUpdate from this bundle. It is built on the first getResolved call and the
 * same object is returned afterward.
 */
package app.events

import androidx.annotation.WorkerThread
import app.store.LocalStore
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.c_2

class InstanceComponents(
    val store: LocalStore,
    val config: CleverTapInstanceConfig,
    val controller: c_2
) {

    private val resolvedValue: AddGstDetailsScopeUpdate by lazy { AddGstDetailsScopeUpdate(this) }

    @WorkerThread
    fun getResolved() = resolvedValue
}
