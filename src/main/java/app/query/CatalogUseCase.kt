package app.query

import home.callbacks.FirstPageLoader

/**
 * Holds a FirstPageLoader and declares no members of its own.
 */
class CatalogUseCase(val repository: FirstPageLoader) {
}
