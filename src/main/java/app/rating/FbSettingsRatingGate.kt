/*
 * Workflow action that reads the boolean fbSettings parameter. It succeeds the call only if the
 * rating settings are enabled for that value, and it finishes the call either way.
 */
package app.rating

import ratingcore.RatingSettings
import workflow.WorkflowAction
import workflow.WorkflowCall

class FbSettingsRatingGate(
    val settings: RatingSettings
) : WorkflowAction {

    override fun execute(config: WorkflowCall) {
        // A missing or non-boolean "fbSettings" parameter counts as false
        val fb = (config as WorkflowCall.Active).run { params["fbSettings"] as? Boolean } == true

        if (settings.isEnabled(fb)) config.succeed()
        config.finish()
    }
}
