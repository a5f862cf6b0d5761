package usecase

import network.requests.BankDetailsRepository

/** Disables a bank account through the bank details service (BankDetailsRepositoryImpl). */
class DeleteBankDetailsRepository(val requestService: BankDetailsRepository)
