/*
 * Passes a fixed loading flag to the view model's page load, with no recommendation to load.
 */
package app.home.widget

class SetLoadingLambda(
    private val viewModel: HomeViewModel,
    private val showLoading: Boolean
) {
    suspend operator fun invoke(
    ) {
        viewModel.loadPage(
            loadRecommendation = null,
            setLoading = showLoading
        )
    }

}
