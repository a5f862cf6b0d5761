package app.returnorder

import app.returns3.ReturnRepository

/**
 * Empty body; holds only the ReturnRepository passed at construction.
 */
class ReturnHistoryUseCase(
    val repository: ReturnRepository
) {}
