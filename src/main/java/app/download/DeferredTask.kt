/*
 * Supplies a KeyValueStore on demand by passing the held context and logger to
 * KeyValueStore.getInstance.
 */
package app.download

import android.content.Context
import app.location2.Logger
import store.KeyValueStore

class DeferredTask(private val first: Context, private val second: Logger) : () -> KeyValueStore {
    override fun invoke(): KeyValueStore = KeyValueStore.getInstance(first, second)
}
