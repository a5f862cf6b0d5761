package app.returnorder

import app.returns3.ReturnOrderApi

/**
 * Exposes no operations; it just keeps its ReturnOrderApi reference.
 */
class ReturnReasonUseCase(val repository: ReturnOrderApi)
