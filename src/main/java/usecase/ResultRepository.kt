package usecase

import network.requests.RequestService

/** The return journey's result step: holds the bank details service (BankDetailsRepositoryImpl). */
class ResultRepository(val requestService: RequestService)
