package app.returnorder

import app.returns3.ReturnOrderApi

/**
 * Declares no members; it only holds the ReturnOrderApi passed in.
 */
class ReturnOrderUseCase(val repository: ReturnOrderApi)
