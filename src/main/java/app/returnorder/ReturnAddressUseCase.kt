package app.returnorder

import app.returns3.ReturnRepository

/**
 * Body-less class holding only the ReturnRepository it was given.
 */
class ReturnAddressUseCase(val repository: ReturnRepository)
