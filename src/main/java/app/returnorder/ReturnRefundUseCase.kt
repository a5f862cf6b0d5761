package app.returnorder

import app.returns3.ReturnOrderApi

/**
 * Declares nothing beyond the private ReturnOrderApi constructor property.
 */
class ReturnRefundUseCase(val repository: ReturnOrderApi)
