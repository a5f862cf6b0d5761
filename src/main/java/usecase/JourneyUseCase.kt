package usecase

import network.requests.RequestService

/** The return journey's bank step: holds the bank details service (BankDetailsRepositoryImpl). */
class JourneyUseCase(val requestService: RequestService)
