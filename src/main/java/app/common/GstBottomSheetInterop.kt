package app.common

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.gst.ui.GSTBottomSheetHost
import app.gst.ui.GstActivityHost
import com.zalvilix.purplle.model.gst.GstInvoice

/**
 * Helper that lets Java call-sites show the GST bottom sheet.
 */
object GstBottomSheetInterop {

    @JvmStatic
    fun showGstBottomSheet(
        context: Activity,
        invoice: GstInvoice?,
        title: String,
        onUpdated: (GstInvoice) -> Unit,
        onDismissRequest: () -> Unit,
    ) {
        // The host supplies dismissCallback, and it is handed to GSTBottomSheetHost as onDismiss.
        val sheetContent: @Composable (dismissCallback: () -> Unit) -> Unit = { dismissCallback ->
            GSTBottomSheetHost(
                gstInvoice = invoice,
                onSaveClick = onUpdated,
                onDismiss = dismissCallback,
            )
        }

        // The sheet overlays the activity's content root, and each call adds another ComposeView
        // there.
        val contentFrame = context.findViewById<ViewGroup>(android.R.id.content)
        val composeView = ComposeView(contentFrame.context)
        composeView.setContent {
            ComposeContentWithDimViewHost(
                contentFrame,
                composeView,
                title,
                sheetContent,
                onDismissRequest,
            )
        }
        // setContent is called before addView; composition starts once the view is attached.
        contentFrame.addView(composeView)
    }

    /**
     * Java form (GstInvoiceObserver): onOpen runs as the sheet opens, onClose once it closes, with
     * no message to show; a save goes to the host screen (GstActivityHost.onGstInvoiceSaved).
     */
    @JvmStatic
    fun show(context: Activity, invoice: GstInvoice?, title: String, onOpen: () -> Unit, onClose: (String?) -> Unit) {
        onOpen()
        showGstBottomSheet(context, invoice, title, { (context as? GstActivityHost)?.onGstInvoiceSaved(it) }, { onClose(null) })
    }
}
