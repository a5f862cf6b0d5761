/*
 * Writes the data of a successful refresh result into profileMenuItems in uiState. Loading and
 * Error results are ignored.
 */
package app.cart

import com.zalvilix.purplle.domain.models.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ui.model.ProfileMenuItemUi

class CartStateCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<Resource<*>> {

    override suspend fun emit(resource: Resource<*>) {
        // Loading and Error leave profileMenuItems as it was.
        when (resource) {
            is Resource.Loading -> {
            }

            is Resource.Success -> {
                // The cast is unchecked. data must be a nullable Pair of a flag and menu items,
                // and null data sets profileMenuItems to null.
                @Suppress("UNCHECKED_CAST")
                val pair = resource.data as Pair<Boolean, List<ProfileMenuItemUi>>?
                viewModel._uiState.update {
                    it.copy(profileMenuItems = pair)
                }
            }

            is Resource.Error -> {
            }
        }
    }
}
