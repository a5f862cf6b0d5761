package app.returnorder

import app.returns3.ReturnRepository

/**
 * Declares nothing beyond the private ReturnRepository constructor property.
 */
class ReturnRefundUseCase(val repository: ReturnRepository)
