package app.reco.ui

suspend fun loadRecentSearches(viewModel: HomeViewModel) {
    // Suspends the caller until the recent-searches flow completes.
    viewModel.wishlistStore.searchRepository.getRecentSearches().collect(
        RecentSearchesCollector(viewModel))
}
