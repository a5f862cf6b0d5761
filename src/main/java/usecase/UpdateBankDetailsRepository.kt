package usecase

import network.requests.BankDetailsRepository

/** Updates a bank account or the default one through the bank details service (BankDetailsRepositoryImpl). */
class UpdateBankDetailsRepository(val requestService: BankDetailsRepository)
