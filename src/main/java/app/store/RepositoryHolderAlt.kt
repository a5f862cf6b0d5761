package app.store

import home.callbacks.DataLoader

class RepositoryHolderAlt(repository: DataLoader) {
    val repository: DataLoader;

    /**
     * Sole assignment of the val; same result as RepositoryHolder's initializer.
     */
    init {
        this.repository = repository
    }
}
