/*
 * A link span for the unused-products confirmation sheet. Tapping it opens the URL in
 * WebViewActivity and dismisses the sheet, and the link is drawn without an underline.
 */
package app.ui.callbacks

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.WebViewActivity
import com.zalvilix.purplle.dialog.UnusedProductsConfirmationBottomSheet

class UnusedProductsLinkSpan(private val sheet: UnusedProductsConfirmationBottomSheet, private val url: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(sheet.binding.root.context, WebViewActivity::class.java)
        intent.putExtra(sheet.binding.root.context.getString(R.string.weburl), url)
        sheet.binding.root.context.startActivity(intent)
        sheet.dismiss()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Keeps the link colour set by the superclass but removes its underline.
        ds.isUnderlineText = false
    }
}
