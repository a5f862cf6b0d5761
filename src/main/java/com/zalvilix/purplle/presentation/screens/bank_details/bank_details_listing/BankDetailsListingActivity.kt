package com.zalvilix.purplle.presentation.screens.bank_details.bank_details_listing

import android.os.Bundle
import androidx.activity.compose.setContent
import app.bankdetails.BankDetailsListingScreenHost
import dagger.hilt.android.AndroidEntryPoint

/**
 * The saved bank accounts screen: back closes it, and a finished change returns RESULT_OK to the
 * screen that opened it.
 */
@AndroidEntryPoint
class BankDetailsListingActivity : Hilt_BankDetailsListingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            BankDetailsListingScreenHost(
                onBackPress = { finish() },
                onFinishWithResult = {
                    setResult(RESULT_OK)
                    finish()
                }
            )
        }
    }
}
