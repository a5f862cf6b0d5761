package app.thankyou.usecase

import app.network.ThankYouApi

/**
 * Holds a ThankYouApi as thankYouRepository; no other behaviour is defined here.
 */
class GetThankYouUseCase(val thankYouRepository: ThankYouApi)
