package usecase

import network.requests.BankDetailsRepository

/** The return journey's result step: holds the bank details service (BankDetailsRepositoryImpl). */
class ResultRepository(val requestService: BankDetailsRepository)
