package app.returnorder

import app.returns3.ReturnRepository

/**
 * Declares no members; it only holds the ReturnRepository passed in.
 */
class ReturnOrderUseCase(val repository: ReturnRepository)
