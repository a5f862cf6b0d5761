package app.returnorder

import app.returns3.ReturnOrderApi

/**
 * No body; the only state is the received ReturnOrderApi.
 */
class ReturnPickupUseCase(val repository: ReturnOrderApi)
