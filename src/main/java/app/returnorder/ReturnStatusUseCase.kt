package app.returnorder

import app.returns3.ReturnRepository

/**
 * Has no body; keeps just the ReturnRepository given at construction.
 */
class ReturnStatusUseCase(val repository: ReturnRepository)
