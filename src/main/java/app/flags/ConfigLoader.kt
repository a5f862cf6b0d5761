/*
 * Refreshes settings and, on each successful result, stores its data as the profile menu items in
 * the view model's state. Loading and Error leave the previous items in place.
 */
package app.flags

import com.zalvilix.purplle.domain.models.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ui.model.ProfileMenuItemUi

class ConfigLoader(
    private val viewModel: WidgetViewModel,
) {
    suspend fun load() {
        viewModel.settings.repository.refresh()
            .collect(ConfigCollector(viewModel))
    }

    private class ConfigCollector(
        private val viewModel: WidgetViewModel,
    ) : FlowCollector<Resource<*>> {
        override suspend fun emit(result: Resource<*>) {
            if (result is Resource.Success) {
                val data = result.data
                // The cast checks only that data is a Pair or null.
                viewModel.mutableState.update { it.copy(profileMenuItems = data as Pair<Boolean, List<ProfileMenuItemUi>>?) }
            }
        }
    }
}
