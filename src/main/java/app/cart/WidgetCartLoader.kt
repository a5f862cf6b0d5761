package app.cart

class WidgetCartLoader(
    private val viewModel: HomeViewModel
) {
    suspend fun loadCart() {
        // Suspends until the cart flow completes; each emission goes to CartStateCollector.
        viewModel.itemMapper.repository.fetchCart().collect(CartStateCollector(viewModel))
    }
}
