package app.store

import home.callbacks.DataLoader

/**
 * Holds the given loader in a read-only property, never reassigned.
 */
class RepositoryHolder(repository: DataLoader) {
    val repository: DataLoader = repository
}
