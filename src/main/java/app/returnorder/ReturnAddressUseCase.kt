package app.returnorder

import app.returns3.ReturnOrderApi

/**
 * Body-less class holding only the ReturnOrderApi it was given.
 */
class ReturnAddressUseCase(val repository: ReturnOrderApi)
