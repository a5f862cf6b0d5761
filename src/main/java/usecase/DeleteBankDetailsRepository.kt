package usecase

import network.requests.RequestService

/** Disables a bank account through the bank details service (BankDetailsRepositoryImpl). */
class DeleteBankDetailsRepository(val requestService: RequestService)
