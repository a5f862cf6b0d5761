package app.returnorder

import app.returns3.ReturnRepository

/**
 * Has no members other than the private ReturnRepository reference.
 */
class ReturnItemsUseCase(val repository: ReturnRepository)
