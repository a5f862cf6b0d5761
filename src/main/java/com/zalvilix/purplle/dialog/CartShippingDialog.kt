/*
 * Shows a bottom sheet that explains the bag's shipping or small-cart charges, built from a
 * ShippingWidget passed in the arguments. onCreate reads the widget, page type and xId.
 * onCreateView inflates the layout and builds ProductListBinding2 by hand, throwing if any
 * required child view is absent. onViewCreated fills the texts, image and optional list from the
 * widget, wires the close and action clicks, and logs one impression event. The binding is valid
 * only from onCreateView until onDestroyView clears it.
 */
package com.zalvilix.purplle.dialog

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ShopBagActivity
import com.zalvilix.purplle.fragment.BlushAccountClickListener
import com.zalvilix.purplle.model.cart.ShippingWidget
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.views.PurplleTextView
import analytics2.EventDataBuilder
import app.model2.ProductDetails2
import app.helpers.hideView
import app.helpers.showView
import app.ui.TextIconAdapter
import app.ui.binding.ProductListBinding2
import app.ui.callbacks.ProceedAnywaysClickListener
import app.ui.callbacks.ShopBagScrollClickListener

class CartShippingDialog : BottomSheetDialogFragment() {
    /**
     * These three stay null when there are no arguments or the matching key is absent; later code
     * reads them through safe calls.
     */
    var shippingWidget: ShippingWidget? = null
    var pageType: String? = null
    var xId: String? = null
    var binding: ProductListBinding2? = null
    lateinit var shopBagActivity: ShopBagActivity
    /**
     * Assigned only when the widget carries a smallCartFeePopup; otherwise it stays uninitialised.
     */
    lateinit var textIconAdapter: TextIconAdapter

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(
            STYLE_NORMAL,
            R.style.CartDialogStyle
        )
        arguments?.let {
            shippingWidget = it.getParcelable("shipping_widget")
            pageType = it.getString("page_type_value")
            xId = it.getString("xId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.cart_shipping_dialog, viewGroup, false)
        // Each required child is looked up in turn; the last id tried names the missing view
        var missingId = R.id.guideline
        // The guideline and the image card are only checked for presence and are not passed into
        // the binding.
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) != null) {
            missingId = R.id.iv_close
            val closeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            if (closeIcon != null) {
                missingId = R.id.iv_display_image
                val displayImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_display_image)
                if (displayImage != null) {
                    missingId = R.id.iv_display_image_mcv
                    if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.iv_display_image_mcv) != null) {
                        missingId = R.id.proceed_button
                        val proceedButton =
                            ViewBindings.findChildViewById<PurplleTextView>(view, R.id.proceed_button)
                        if (proceedButton != null) {
                            missingId = R.id.shop_more_button
                            val shopMoreButton =
                                ViewBindings.findChildViewById<PurplleTextView>(view, R.id.shop_more_button)
                            if (shopMoreButton != null) {
                                missingId = R.id.text_icons_rv
                                val textIconsList =
                                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.text_icons_rv)
                                if (textIconsList != null) {
                                    missingId = R.id.tv_shipping_subtitle
                                    val shippingSubtitle =
                                        ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_shipping_subtitle)
                                    if (shippingSubtitle != null) {
                                        missingId = R.id.tv_shipping_title
                                        val shippingTitle =
                                            ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_shipping_title)
                                        if (shippingTitle != null) {
                                            missingId = R.id.view
                                            val divider = ViewBindings.findChildViewById<View>(view, R.id.view)
                                            if (divider != null) {
                                                // The inflated root must be a ConstraintLayout, or
                                                // this cast throws.
                                                val layout = view as ConstraintLayout
                                                binding = ProductListBinding2(
                                                    layout,
                                                    closeIcon,
                                                    displayImage,
                                                    proceedButton,
                                                    shopMoreButton,
                                                    textIconsList,
                                                    shippingSubtitle,
                                                    shippingTitle,
                                                    divider
                                                )
                                                return layout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to the shipping title exists but R.id.view does not,
        // missingId still holds R.id.view, and the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; any binding!! access after this throws.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The primary text is rendered as HTML markup, not plain text.
        binding!!.textView.text = Html.fromHtml(shippingWidget?.primaryText)
        // The secondary line is shown only when it has non-blank text; null, empty or
        // whitespace-only text hides it.
        if (shippingWidget?.secondaryText != null && !shippingWidget?.secondaryText.isNullOrBlank()) {
            binding!!.priceText.text = Html.fromHtml(shippingWidget?.secondaryText)
            binding!!.priceText.showView()
        } else {
            binding!!.priceText.hideView()
        }
        // Glide.with(this) ties the image request to the fragment's lifecycle.
        Glide.with(this).load(shippingWidget?.image)
            .into(binding!!.rightIcon)
        // The fee list is shown in a vertical list only when smallCartFeePopup is present;
        // otherwise the list view is hidden.
        if (shippingWidget?.smallCartFeePopup != null) {
            binding!!.rv_page_contents.showView()
            val text = shippingWidget?.smallCartFeePopup!!
            textIconAdapter = TextIconAdapter(text, requireContext())
            binding!!.rv_page_contents.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding!!.rv_page_contents.adapter = textIconAdapter
        } else {
            binding!!.rv_page_contents.hideView()
        }
        binding!!.leftIcon.setOnClickListener(BlushAccountClickListener(this, 1))
        val smallCart: String
        val shipingOnBag: String
        // A null widget counts as not small-cart and takes the general shipping strings.
        if (shippingWidget != null && shippingWidget!!.isSmallCartWidget) {
            smallCart = getString(R.string.small_cart_charge_info)
            shipingOnBag = getString(R.string.small_cart_charges_popup)
        } else {
            smallCart = getString(R.string.charge_info)
            shipingOnBag = getString(R.string.shipping_charges_popup)
        }
        val finalSmallCart = smallCart
        val finalShipingOnBag = shipingOnBag
        // Both action listeners get the same pair of strings, which are also the values logged in
        // the impression below.
        binding!!.subtitleText.setOnClickListener(
            ShopBagScrollClickListener(
                this,
                finalSmallCart,
                finalShipingOnBag
            )
        )
        binding!!.titleText.setOnClickListener(
            ProceedAnywaysClickListener(
                this,
                finalSmallCart,
                finalShipingOnBag
            )
        )
        // Builds parallel single-element lists: the charge-info string fills the impression and
        // performance slots, the popup string fills the attribute-key and tile-id slots, and the
        // tile index is 0.
        val impressionList = ArrayList<String>()
        val attributeKeyList = ArrayList<String>()
        val performanceList = ArrayList<String>()
        val tileIdList = ArrayList<String>()
        val tileIndexList = ArrayList<Int>()
        impressionList.add(finalSmallCart)
        performanceList.add(finalSmallCart)
        attributeKeyList.add(finalShipingOnBag)
        tileIdList.add(finalShipingOnBag)
        tileIndexList.add(0)

        // The source is tagged "cart" and the page type and xId come from the arguments; the
        // string resource marks this as a fragment, and the trailing 0 and two nulls fill the
        // remaining parameters.
        val event: ProductDetails2 = AnalyticsTracker.newListingEvent(
            impressionList,
            attributeKeyList,
            performanceList,
            tileIdList,
            tileIndexList,
            "cart",
            pageType,
            "",
            xId,
            getString(R.string.is_fragment),
            0,
            null,
            null
        )
        // The event is sent under the app context, not the fragment's own.
        EventDataBuilder.trackEvent(PurplleApplication.appContext, "feature_impression", event)
    }
}
