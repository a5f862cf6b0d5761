package usecase

import network.requests.BankDetailsRepository

/** Adds a bank account through the bank details service (BankDetailsRepositoryImpl). */
class AddBankDetailsRepository(val requestService: BankDetailsRepository)
