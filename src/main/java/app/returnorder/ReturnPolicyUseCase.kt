package app.returnorder

import app.returns3.ReturnRepository

/**
 * No operations declared here; only the ReturnRepository reference is kept.
 */
class ReturnPolicyUseCase(val repository: ReturnRepository)
