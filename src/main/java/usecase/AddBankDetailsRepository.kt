package usecase

import network.requests.RequestService

/** Adds a bank account through the bank details service (BankDetailsRepositoryImpl). */
class AddBankDetailsRepository(val requestService: RequestService)
