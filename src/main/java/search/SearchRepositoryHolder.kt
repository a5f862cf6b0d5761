/*
 * Holds a SearchRepository as one read-only property.
 */
package search

import home.callbacks.SearchRepository

class SearchRepositoryHolder(val searchRepository: SearchRepository)
