/*
 * Asks the user to confirm a return of unused products in a non-cancellable bottom sheet, with its
 * text taken from a JSON-encoded return initiation passed as an argument. onCreate reads the
 * order, shipment, product and JSON arguments. onCreateView inflates and checks the layout into an
 * ImageRowBinding. onViewCreated parses the JSON, sets the title, attaches three click listeners
 * built around this fragment and builds a message that ends in a coloured, bold, tappable policy
 * link. All the content and every click handler depend on the JSON parsing into a non-null object.
 */
package com.zalvilix.purplle.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.return_order.ReturnInitiationDto
import com.zalvilix.purpllebase.views.PurplleTextView
import app.ui.binding.ImageRowBinding
import app.ui.callbacks.BottomSheetShowListener
import app.ui.callbacks.UnusedProductsDismissListener
import app.ui.callbacks.UnusedProductsCancelListener
import app.ui.callbacks.UnusedProductsReturnClickListener
import app.ui.callbacks.UnusedProductsLinkSpan

class UnusedProductsConfirmationBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set only in onCreateView after all required views are found; it must exist before
     * onViewCreated reads it.
     */
    lateinit var binding: ImageRowBinding
    var orderId: String? = null
    var shipmentId: String? = null
    var returnInitiationJson: String? = null
    var productId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.arguments?.let {
            // The argument keys are string resources, so the caller must store its values under
            // the same resource strings.
            orderId = it.getString(getString(R.string.order_id))
            shipmentId = it.getString(getString(R.string.shipment_id))
            returnInitiationJson = it.getString(getString(R.string.returnInitiationJson))
            // Bundle.getLong returns 0 for an absent key, so productId becomes 0 rather than null
            // when arguments exist without it.
            productId = it.getLong(getString(R.string.product_id))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener(BottomSheetShowListener(dialog))
        // Turns off dismissal by back press and by tapping outside the sheet.
        this.isCancelable = false
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.unused_products_bottomsheet, container, false)

        // Looks up every required child view; the id of the first missing one is reported
        var missingId = R.id.close_btn
        val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.close_btn)
        if (closeButton != null) {
            missingId = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
            if (divider != null) {
                // The cast happens once close_btn and divider are found, before the remaining
                // lookups, so a root that is not a LinearLayout throws ClassCastException at this
                // point.
                val root = view as LinearLayout
                missingId = R.id.ll_btn
                // ll_btn is only checked for presence and is not passed to the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_btn) != null) {
                    missingId = R.id.tv_confirm
                    val confirmText = ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_confirm)
                    if (confirmText != null) {
                        missingId = R.id.tv_go_back
                        val goBackText = ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_go_back)
                        if (goBackText != null) {
                            missingId = R.id.tv_return_policy
                            val returnPolicyText =
                                ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_return_policy)
                            if (returnPolicyText != null) {
                                missingId = R.id.tv_unused_product
                                val unusedProductText =
                                    ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_unused_product)
                                if (unusedProductText != null) {
                                    binding = ImageRowBinding(
                                        root,
                                        closeButton,
                                        divider,
                                        confirmText,
                                        goBackText,
                                        returnPolicyText,
                                        unusedProductText
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first view whose lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Malformed JSON makes fromJson throw, which is caught and turned into null. A null string
        // also yields null, and in both cases nothing below runs.
        val dto = try {
            Gson().fromJson(returnInitiationJson, ReturnInitiationDto::class.java)
        } catch (e: Exception) {
            null
        }
        dto?.let {
            val initiation = it.toReturnInitiation()
            binding.actionText.text = initiation.title ?: ""
            binding.image.setOnClickListener(UnusedProductsDismissListener(this))
            binding.subtitleText.setOnClickListener(UnusedProductsCancelListener(this))
            binding.titleText.setOnClickListener(UnusedProductsReturnClickListener(this))

            val beforeLinkText = initiation.textContent ?: ""
            val linkText = initiation.linkContent ?: ""
            val policyLink = initiation.returnPolicyLink ?: ""
            // A single space joins the two parts, which is why the link starts one character past
            // the end of beforeLinkText.
            val fullText = "$beforeLinkText $linkText"
            val spannable = SpannableString(fullText)
            val linkSpan = UnusedProductsLinkSpan(this, policyLink)
            // Example: beforeLinkText "See our" (7 chars) and linkText "policy" (6 chars) give
            // fullText "See our policy", linkStart 8 and span end 14, which covers exactly
            // "policy".
            val linkStart = beforeLinkText.length + 1
            spannable.setSpan(
                linkSpan,
                linkStart,
                linkStart + linkText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val linkColor = binding.root.context.getColor(R.color.primary_purple_color_revamp)
            // Colour and bold use the same range as the link span, so the styled text is exactly
            // the text that responds to taps.
            spannable.setSpan(ForegroundColorSpan(linkColor), linkStart, linkStart + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), linkStart, linkStart + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.valueText.text = spannable
            // Without LinkMovementMethod the TextView does not pass taps to clickable spans.
            binding.valueText.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
