package usecase

import network.requests.BankDetailsRepository

/** The return journey's bank step: holds the bank details service (BankDetailsRepositoryImpl). */
class JourneyUseCase(val requestService: BankDetailsRepository)
