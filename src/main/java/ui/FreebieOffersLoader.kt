/*
 * Starts a freebie load for one item: it clears the view model, stores the item, marks loading,
 * then collects the repository flow into a FreebieOffersCollector, which reads the stored item.
 */
package ui

import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import app.pager.exceptionToNetworkError
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CancellationException

internal class FreebieOffersLoader(
    private val viewModel: FreebieOffersViewModel,
    private val item: CymeViaItem
) {

    suspend fun load() {
        viewModel.reset()
        viewModel.selectedItem = item
        viewModel._uiState.update { it.copy(isFreebieLoading = true, freebieError = null) }


        try {
            // With no button URL, an empty string is passed.
            viewModel.getFreebieOffersUseCase.freebieRepository.loadById(item.chooseFreebieBtn?.apiurl ?: "")
                .collect(FreebieOffersCollector(viewModel))
        } catch (e: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate instead of being shown as an error.
            throw e
        } catch (e: Exception) {
            viewModel._uiState.update { it.copy(isFreebieLoading = false, freebieError = exceptionToNetworkError(e)) }
        }
    }
}
