package app.bank.scope

import home.callbacks.TokenRepository

/**
 * Holds the TokenRepository it is given and adds no behaviour of its own.
 */
class GetTokenUseCase(val repository: TokenRepository)
