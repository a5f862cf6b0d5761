package app.returnorder

import app.returns3.ReturnRepository

/**
 * No body; the only state is the received ReturnRepository.
 */
class ReturnPickupUseCase(val repository: ReturnRepository)
