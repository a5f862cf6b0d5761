/*
 * Configures a workflow function builder: it enables it, names it, and attaches a
 * RatingPromptAction that shares the same settings.
 */
package app.rating

import ratingcore.RatingSettings
import workflow.WorkflowFunction

class RatingDialogSetup(
    val settings: RatingSettings
) : (WorkflowFunction.Builder) -> Unit {

    override fun invoke(builder: WorkflowFunction.Builder) {
        builder.enabled = true
        builder.name("ctsystem_apprating")
        builder.action = RatingPromptAction(settings)
    }
}
