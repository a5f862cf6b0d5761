/*
 * Holds a CartRepository, assigning the read-only property in an init block.
 */
package app.store

import home.callbacks.CartRepository

class RepositoryHolderAlt(repository: CartRepository) {
    val repository: CartRepository;

    init {
        this.repository = repository
    }
}
