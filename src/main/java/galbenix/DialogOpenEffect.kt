/*
 * Suspend effect that announces an open dialog by posting an IS_DIALOG_OPEN message on the default
 * event bus, with a bundle flag set to true.
 */
package galbenix

import android.content.Context
import android.os.Bundle
import com.zalvilix.purplle.R
import com.zalvilix.purpllebase.model.EventBusMessage
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

class DialogOpenEffect(
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bundle = Bundle()
        // The bundle key comes from a string resource, so receivers must read the flag with that
        // same resource.
        bundle.putBoolean(context.getString(R.string.is_dialog_open), true)

        val eventBusMessage = EventBusMessage(EventBusMessage.MessageType.IS_DIALOG_OPEN)
        eventBusMessage.data = bundle

        EventBus.getDefault().post(eventBusMessage)
    }
}
