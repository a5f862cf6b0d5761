package app.helpers

import com.renvelia.base.Environment
import com.renvelia.base.models.BureauConfig
import com.renvelia.devicefingerprint.BureauAPI
import com.zalvilix.purpllebase.PurplleApplication

/**
 * Bureau Device Fingerprint wrapper.
 */
object BureauFingerprint {

    /**
     * Event id of the latest outcome, success or error. It stays null until a callback arrives.
     */
    @JvmField
    var lastEventId: String? = null

    /**
     * Only a successful result sets this; an error leaves it false.
     */
    var submitted = false

    /**
     * Initializes the Bureau SDK if needed and submits device fingerprint data for [userId].
     * Nothing is submitted once a submission has succeeded.
     */
    @JvmStatic
    fun submitUserId(userId: String?) {
        // Any exception from init or submit is swallowed, so callers never see a failure from
        // here.
        try {
            val api = BureauAPI

            // Initialize SDK only once
            if (!api.isInitialized()) {
                api.init(
                    BureauConfig(
                        "YOUR_BUREAU_CLIENT_ID",
                        Environment.ENV_PRODUCTION,
                        PurplleApplication.getInstance()
                    )
                )
            }

            // Submit only until a submission has succeeded
            if (userId != null && !submitted) {
                // A null user id skips submission, though the SDK is still initialized.
                api.setUserId(userId)
                api.submit(BureauResultCallback())
            }
        } catch (e: Exception) {
            e.message
        }
    }
}
