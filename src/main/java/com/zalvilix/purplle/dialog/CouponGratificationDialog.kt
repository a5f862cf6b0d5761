/*
 * Shows a dialog confirming that a coupon was applied, filled from a PopupNotification passed in
 * the arguments. In onStart the window gets a transparent background and a width of the screen
 * minus a margin, and the dialog is made non-cancellable. In onViewCreated it first sends a
 * page-screen analytics event, with any exception ignored. It then fills the optional messages, a
 * Lottie animation loaded from a URL, and a horizontal image list. Closing is handled only by the
 * listener objects on the thanks text and the close icon.
 */
package com.zalvilix.purplle.dialog

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.coupon.PopupNotification
import com.zalvilix.purpllebase.util.KeyboardUtils
import app.ui.CouponImageAdapter
import app.ui.callbacks.CouponGratificationDismissListener
import app.ui.callbacks.CouponGratificationDismissListener2
import databinding.CouponAppliedBinding
import app.helpers.hideView
import app.helpers.showView

class CouponGratificationDialog : DialogFragment() {
    private var popupNotification: PopupNotification? = null

    private lateinit var binding: CouponAppliedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if arguments exist but hold no "popup_notification"; with no arguments
            // at all the field stays null and every binding below is skipped.
            popupNotification = it.getParcelable<PopupNotification>("popup_notification")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return CouponAppliedBinding.inflate(layoutInflater, container, false).apply {
            binding = this
        }.root
    }
    override fun onStart() {
        super.onStart()
        // System resources give the metrics of the whole display, not of this window; if
        // dpToPx(32) returns 96, a 1080 px display gives a width of 984.
        val displayMetrics = Resources.getSystem().displayMetrics
        val windowWidth = displayMetrics.widthPixels
        val sheetMargins = KeyboardUtils.dpToPx(32)
        val width = windowWidth - sheetMargins

        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back presses and outside taps do nothing, so tvThanks and ivClose are the only ways out.
        dialog?.setCancelable(false)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = requireContext().getString(R.string._coupon_applied)
        // Calling toString on a null gives the text "null", so the event gets "null" as its coupon
        // code when there is no notification or coupon.
        val couponCode = popupNotification?.coupon.toString()
        val pageTitle = requireContext().getString(R.string._coupon_applied)
        val screenName = requireContext().getString(R.string._coupon_applied)
        val screenTitle = requireContext().getString(R.string._coupon_applied)
        try{
            AnalyticsTracker.dispatchEvent(
                context,
                AnalyticsTracker.newPageScreenEvent(0, title, couponCode, pageTitle, screenName, screenTitle,
                    "fragment", "apply_coupon_a"),
                "PAGE_SCREEN_VIEW")
        }catch (e: Exception){
            // Analytics failures must not break the dialog
        }
        binding.tvThanks.setOnClickListener(CouponGratificationDismissListener2(this))

        binding.ivClose.setOnClickListener(CouponGratificationDismissListener(this))

        binding.apply {
            // Each field only replaces the layout's own text or view when it is non-null.
            popupNotification?.let { notification ->
                notification.couponAppliedMessage?.let {
                    tvApplied.text = it
                }
                notification.couponSavedMessage?.let {
                    tvSuccessfulSaved.text = it
                }
                notification.couponIcon?.let {
                    // Ignore failures while loading the animation
                    lottieCoupon.setFailureListener { }
                    // The empty failure listener swallows load errors instead of letting the
                    // view's default failure handling run.
                    lottieCoupon.setAnimationFromUrl(it)
                }
                notification.couponCloseMessage?.let {
                    tvThanks.text = it
                }
                // A null imageArray leaves rvImages as the layout sets it; only an empty list
                // hides it explicitly.
                notification.imageArray?.let {
                    if (it.isNotEmpty()) {
                        rvImages.showView()
                        rvImages.layoutManager = LinearLayoutManager(context,
                            LinearLayoutManager.HORIZONTAL, false)
                        val adapter = CouponImageAdapter(it)
                        rvImages.adapter = adapter
                        adapter.notifyDataSetChanged()
                    } else {
                        rvImages.hideView()
                    }
                }

            }

        }
    }
}
