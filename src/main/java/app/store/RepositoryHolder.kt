/*
 * Wraps a CartRepository and exposes it as a read-only property.
 */
package app.store

import home.callbacks.CartRepository

class RepositoryHolder(repository: CartRepository) {
    val repository: CartRepository = repository
}
