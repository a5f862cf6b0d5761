package app.returnorder

import app.returns3.ReturnOrderApi

/**
 * Has no body; keeps just the ReturnOrderApi given at construction.
 */
class ReturnStatusUseCase(val repository: ReturnOrderApi)
