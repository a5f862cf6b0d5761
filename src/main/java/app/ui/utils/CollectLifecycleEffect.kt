/*
 * Collects a flow into a MainStateCollector while the activity is at least STARTED, and restarts
 * collection each time it returns to that state.
 */
package app.ui.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalvilix.purplle.activity.MainActivity
import com.zalvilix.purplle.activity.MainStateCollector
import kotlinx.coroutines.flow.Flow

suspend fun MainActivity.CollectLifecycleEffect(flow: Flow<Any>, viewModel: MainStateCollector){
    repeatOnLifecycle(Lifecycle.State.STARTED){
        flow.collect(viewModel)
    }
}
