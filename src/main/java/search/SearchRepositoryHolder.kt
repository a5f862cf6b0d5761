package search

import home.callbacks.SearchController as SearchRepository

/**
 * Holds one SearchRepository, exposed as a read-only property.
 */
class SearchRepositoryHolder(val searchRepository: SearchRepository)
