package app.returnorder

import app.returns3.ReturnOrderApi

/**
 * Has no members other than the private ReturnOrderApi reference.
 */
class ReturnItemsUseCase(val repository: ReturnOrderApi)
