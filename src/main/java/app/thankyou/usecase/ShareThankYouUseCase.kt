package app.thankyou.usecase

import app.network.ThankYouApi

/**
 * Holds a ThankYouApi as thankYouRepository; no other behaviour is defined here.
 */
class ShareThankYouUseCase(val thankYouRepository: ThankYouApi)
