package app.thankyou.usecase

import app.thankyou.ThankYouRepository

/**
 * Holds the thank-you page's repository; no other behaviour is defined here.
 */
class GetThankYouUseCase(val repository: ThankYouRepository)
