package app.returnorder

import app.returns3.ReturnOrderApi

/**
 * Empty body; holds only the ReturnOrderApi passed at construction.
 */
class ReturnHistoryUseCase(
    val repository: ReturnOrderApi
) {}
