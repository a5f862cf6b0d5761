/*
 * Registers a single observer when this enters the composition and removes it on disposal, mapping
 * each lifecycle event to one of six optional callbacks by list index.
 */
package app.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Calls the given callback on each lifecycle event of [lifecycleOwner] (the composition's owner
 * when null) while this is in the composition; a null callback ignores its event.
 */
@Composable
fun OnLifecycleEvent(
    lifecycleOwner: LifecycleOwner? = null,
    onCreate: (() -> Unit)? = null,
    onStart: (() -> Unit)? = null,
    onResume: (() -> Unit)? = null,
    onPause: (() -> Unit)? = null,
    onStop: (() -> Unit)? = null,
    onDestroy: (() -> Unit)? = null,
) {
    val owner = lifecycleOwner ?: LocalLifecycleOwner.current
    // rememberUpdatedState lets the observer read the newest lambdas after recomposition without
    // registering again; the list order must match the indices used below.
    val callbacks = rememberUpdatedState(listOf(onCreate, onStart, onResume, onPause, onStop, onDestroy))
    // Keyed on the owner alone, so a new owner disposes the old observer and registers a fresh
    // one.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> callbacks.value[0]
                Lifecycle.Event.ON_START -> callbacks.value[1]
                Lifecycle.Event.ON_RESUME -> callbacks.value[2]
                Lifecycle.Event.ON_PAUSE -> callbacks.value[3]
                Lifecycle.Event.ON_STOP -> callbacks.value[4]
                Lifecycle.Event.ON_DESTROY -> callbacks.value[5]
                else -> null
            }?.invoke()
        }
        // Adding an observer to a lifecycle that is already started replays the earlier events, so
        // onCreate and onStart can still fire here.
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
