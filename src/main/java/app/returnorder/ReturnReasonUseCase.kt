package app.returnorder

import app.returns3.ReturnRepository

/**
 * Exposes no operations; it just keeps its ReturnRepository reference.
 */
class ReturnReasonUseCase(val repository: ReturnRepository)
