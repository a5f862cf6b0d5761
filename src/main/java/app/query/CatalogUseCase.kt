package app.query

import home.callbacks.LocalDataRepository

/**
 * Holds a LocalDataRepository and declares no members of its own.
 */
class CatalogUseCase(val repository: LocalDataRepository) {
}
