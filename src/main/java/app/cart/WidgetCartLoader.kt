package app.cart

class WidgetCartLoader(
    private val viewModel: HomeViewModel
) {
    suspend fun loadCart() {
        // Suspends until the menu flow completes; each emission goes to CartStateCollector.
        viewModel.itemMapper.repository.refresh().collect(CartStateCollector(viewModel))
    }
}
