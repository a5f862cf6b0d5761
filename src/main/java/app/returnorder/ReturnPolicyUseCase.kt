package app.returnorder

import app.returns3.ReturnOrderApi

/**
 * No operations declared here; only the ReturnOrderApi reference is kept.
 */
class ReturnPolicyUseCase(val repository: ReturnOrderApi)
