/*
 * Shows a non-cancelable bottom sheet where the user picks either the address's default delivery
 * slot or one of its other time slots, and confirms the choice. onCreate reads the address, the
 * preselected option, the preselected slot and the page type from the arguments. onCreateView
 * binds the layout by hand into binding, and onViewCreated fills the address title and
 * default-slot subtitle and wires the click handlers. It also restores the time-slot option when
 * option 2 was passed in, and sends an impression event. setupTimeSlots and selectSlot share
 * slots, adapter and selectedSlot, so they must run only after onViewCreated has loaded slots.
 */
package com.zalvilix.purplle.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.fragment.BottomSheetShowListener
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan
import com.zalvilix.purpllebase.model.common.deliverySlots.Slot
import com.zalvilix.purpllebase.model.common.user.Address
import com.zalvilix.purpllebase.views.PurplleTextView

import analytics2.EventDataBuilder
import app.core2.FontUtils
import app.helpers.StringUtils2
import app.helpers.hideView
import app.helpers.showView
import app.ui.DeliverySlotAdapter
import app.ui.binding.LabelBinding
import app.ui.binding.PaymentOptionsBinding
import app.ui.callbacks.DeliverySlotConfirmClickListener
import app.ui.callbacks.DeliverySlotDismissListener
import app.ui.callbacks.DeliverySlotToggleListener
import app.ui.callbacks.NonDefaultSlotClickListener
import app.ui.callbacks.SlotSelectedClickListener

/**
 * The card click, toggle, confirm and dismiss handlers are built with this sheet, so they work
 * through its public fields and methods.
 */
class DeliverySlotSelectionBottomSheet : BottomSheetDialogFragment() {
    /**
     * Assigned only at the end of onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PaymentOptionsBinding
    /**
     * Assigned only in setupTimeSlots, so code touching it must run after that call.
     */
    lateinit var adapter: DeliverySlotAdapter
    @JvmField
    var listener: OnSlotSelectedListener? = null
    /**
     * Loaded in onViewCreated from the address's slot details, or an empty list when there is no
     * address or no slots.
     */
    lateinit var slots: List<Slot?>
    var addressSummary: String = ""
    var address: Address? = null
    /**
     * Replaced by the address's own type in onViewCreated, which may be null.
     */
    var addressType: String? = ""
    var selectedSlot: Slot? = null
    var isExpanded: Boolean = false
    /**
     * Holds at most the first four entries of slots, built in setupTimeSlots.
     */
    lateinit var visibleSlots: ArrayList<Slot?>
    var pageType: String? = ""
    /**
     * Only the value 2 opens the sheet on the time-slot option; any other value, including the 0
     * that Bundle.getInt gives for a missing key, leaves the default-slot option selected.
     */
    var selectedOption: Int = 1

    interface OnSlotSelectedListener {
        fun onSlotSelected(position: Int, slot: Slot?)
    }

    /** What a slot row hands to its click handler: the sheet that holds the list. */
    class SlotListener(val bottomSheet: DeliverySlotSelectionBottomSheet)

    /**
     * The argument keys are string resources; without arguments every field keeps its declared
     * default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            address = it.getParcelable(getString(R.string.address_untranslatable))
            selectedOption = it.getInt(getString(R.string.selectedBtn))
            selectedSlot = it.getParcelable(getString(R.string.selectedSlot))
            pageType = it.getString(getString(R.string.pageType))
        }
    }
    /**
     * BottomSheetShowListener is attached so it runs each time the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(
            BottomSheetShowListener(dialog, 1)
        )
        // With cancelable off, back press and outside touches do not close the sheet, so closing
        // goes through the click handlers.
        setCancelable(false)
        return dialog
    }

    /**
     * Binding the view has to finish before onViewCreated, which reads every binding field.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.delivery_slot_selection, container, false)
        // Bind the layout's views; the first required view that is missing is reported
        var missingId = R.id.bottom_layout
        // The do-while(false) runs once and acts as a breakable block. Each lookup first stores
        // its id in missingId, so a break leaves the id of the view that failed for the exception
        // below. Some views are only checked for presence and never stored.
        bind@ do {
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottom_layout) == null) break@bind
            missingId = R.id.btn_quick_delivery
            val firstCard = ViewBindings.findChildViewById<CardView>(view, R.id.btn_quick_delivery) ?: break@bind
            missingId = R.id.btn_time_slot
            val secondCard = ViewBindings.findChildViewById<CardView>(view, R.id.btn_time_slot) ?: break@bind
            missingId = R.id.child_select_check_box1
            val firstCheckBox =
                ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.child_select_check_box1) ?: break@bind
            missingId = R.id.child_select_check_box2
            val secondCheckBox =
                ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.child_select_check_box2) ?: break@bind
            missingId = R.id.confirm_btn
            val confirmBtn = ViewBindings.findChildViewById<View>(view, R.id.confirm_btn) ?: break@bind
            // The confirm button must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val confirmRoot = confirmBtn as ConstraintLayout
            // The nested confirm layout is checked the same way: missingConfirmId tracks the inner
            // id, and label stays null if either confirm_btn_ll or tv_confirm is absent.
            var missingConfirmId = R.id.confirm_btn_ll
            var label: PurplleTextView? = null
            if (ViewBindings.findChildViewById<LinearLayout>(confirmBtn, R.id.confirm_btn_ll) != null) {
                missingConfirmId = R.id.tv_confirm
                label = ViewBindings.findChildViewById<PurplleTextView>(confirmBtn, R.id.tv_confirm)
            }
            if (label == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + confirmBtn.resources.getResourceName(missingConfirmId)
                )
            }
            // The confirm button root and its label are wrapped together as includedLayout, whose
            // label later takes the confirm click.
            val includedLayout = LabelBinding(confirmRoot, label)
            missingId = R.id.cross_icon
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.cross_icon) ?: break@bind
            missingId = R.id.cv_btn_quick_delivery
            val optionOne =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cv_btn_quick_delivery) ?: break@bind
            missingId = R.id.cv_btn_time_slot
            val optionTwo = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cv_btn_time_slot) ?: break@bind
            missingId = R.id.cv_slot_selection
            val optionThree =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cv_slot_selection) ?: break@bind
            missingId = R.id.down_arrow
            val arrowIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.down_arrow) ?: break@bind
            missingId = R.id.gl_center
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.gl_center) == null) break@bind
            missingId = R.id.ic_location
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_location) == null) break@bind
            missingId = R.id.ll_choose_option
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.ll_choose_option) == null) break@bind
            missingId = R.id.ll_view_all_btn
            val viewAllLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_view_all_btn) ?: break@bind
            missingId = R.id.messaging_block_cl
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.messaging_block_cl) == null) break@bind
            missingId = R.id.primary_msg_ptv
            if (ViewBindings.findChildViewById<PurplleTextView>(view, R.id.primary_msg_ptv) == null) break@bind
            missingId = R.id.rv_time_slots
            val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_time_slots) ?: break@bind
            missingId = R.id.secondary_msg_ptv
            val titleText = ViewBindings.findChildViewById<PurplleTextView>(view, R.id.secondary_msg_ptv) ?: break@bind
            missingId = R.id.timer_image
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.timer_image) == null) break@bind
            missingId = R.id.tv_choose_dlv
            if (ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_choose_dlv) == null) break@bind
            missingId = R.id.tv_get_dlv
            val subtitleText = ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_get_dlv) ?: break@bind
            missingId = R.id.tv_select_any_one
            if (ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_select_any_one) == null) break@bind
            missingId = R.id.tv_time_slots
            val descriptionText =
                ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_time_slots) ?: break@bind
            missingId = R.id.view_all_btn
            val actionText = ViewBindings.findChildViewById<PurplleTextView>(view, R.id.view_all_btn) ?: break@bind
            binding = PaymentOptionsBinding(
                view as ConstraintLayout,
                firstCard,
                secondCard,
                firstCheckBox,
                secondCheckBox,
                includedLayout,
                icon,
                optionOne,
                optionTwo,
                optionThree,
                arrowIcon,
                viewAllLayout,
                list,
                titleText,
                subtitleText,
                descriptionText,
                actionText
            )
            // Reached only when every lookup succeeded; any break falls through to the throw after
            // the loop.
            return binding.root
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // defaultSlot may be null, in which case the first card's subtitle is left as inflated.
        val defaultSlot = address?.slotsDetails?.defaultSlot
        slots = address?.slotsDetails?.slots ?: listOf()
        address?.let {
            addressSummary = StringUtils2.formatAddress(it)
            addressType = it.addressType
        }

        //Close button click listener
        binding.icon.setOnClickListener(DeliverySlotDismissListener(this))

        // Set up the default layout and content
        binding.firstCard.isEnabled = false
        // The default-slot option starts checked and its card disabled, so clicking the
        // already-chosen option does nothing.
        binding.firstCheckBox.isChecked = true

        // For example, type "Home" and summary "12 Park St" give "Home - 12 Park St", and the bold
        // span covers indices 0 to 4. When addressType is non-null the text starts with it, so
        // indexOf returns 0.
        val fullText = "$addressType - $addressSummary"
        val spannableString = SpannableString(fullText)

        // Apply bold span to the address type
        addressType?.also { randomWord ->
            val startIndex = fullText.indexOf(randomWord)
            val endIndex = startIndex + randomWord.length
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Set the title to the card view
        binding.titleText.text = spannableString

        // Set the first card's subtitle with bold parts
        defaultSlot?.also { slot ->
            val context = binding.root.context
            val subtitleText = binding.subtitleText
            val deliveryText = slot.slotDeliveryText
            val highlightedText = slot.slotHighlightedText
            // firstPart is null when there is no highlighted text. Otherwise it is the delivery
            // text with the highlighted words removed and trimmed, or "" when the delivery text is
            // null. For example, "Get it by 9 PM Today" with "Today" gives firstPart "Get it by 9
            // PM" and the message "Get it by 9 PM\nToday".
            val firstPart = if (highlightedText == null) null else deliveryText?.replace(
                highlightedText,
                ""
            )?.trim() ?: ""
            val spannableMessage = "$firstPart\n$highlightedText"
            StringUtils2.formatHighlighted(
                subtitleText,
                spannableMessage,
                highlightedText,
                context,
                3
            ).apply {
                // The extra spans are applied only when firstPart exists. In the example above,
                // bold covers 0 to 14, and regular weight and the smaller size cover 15 to the
                // end, which skips the newline at index 14.
                if (firstPart != null) {
                    setSpan(
                        PurplleTypefaceSpan(FontUtils.boldTypeface(context)),
                        0,
                        firstPart.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        PurplleTypefaceSpan(FontUtils.regularTypeface(context)),
                        firstPart.length + 1,
                        spannableMessage.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // AbsoluteSizeSpan is created with dip set to false, so it needs pixels. 13sp
                    // is converted with the display metrics, for example 26 px at a scale of 2.
                    val textSizePx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        13f,
                        context.resources.displayMetrics
                    ).toInt()
                    setSpan(
                        AbsoluteSizeSpan(textSizePx, false),
                        firstPart.length + 1,
                        spannableMessage.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The spannable returned by formatHighlighted, with the spans added here, becomes
                // the subtitle text.
                subtitleText.text = this
            }
        }

        // Set the second card's description with regular weight
        binding.descriptionText.typeface =
            FontUtils.regularTypeface(PurplleApplication.instance)

        // The confirm label takes its click handler here but is enabled and restyled only in
        // selectSlot.
        binding.includedLayout.label.setOnClickListener(
            DeliverySlotConfirmClickListener(this)
        )
        // Restores the time-slot option: it builds the slot grid collapsed, checks and highlights
        // the second option, and unchecks the first. The first card is re-enabled so the user can
        // switch back, and the slot section optionThree is shown.
        if (selectedOption == 2) {
            isExpanded = false
            setupTimeSlots()
            binding.secondCard.isEnabled = false
            binding.firstCard.isEnabled = true
            binding.arrowIcon.setImageResource(R.drawable.down_arrow_purple)
            binding.optionTwo.background =
                ContextCompat.getDrawable(binding.root.context, R.drawable.delivery_selected_bg)
            binding.secondCheckBox.isChecked = true
            binding.optionOne.background =
                ContextCompat.getDrawable(binding.root.context, R.drawable.card_btn_background)
            binding.firstCheckBox.isChecked = false
            binding.optionThree.showView()
        }

        // The default slot, possibly null, is handed to the first card's handler along with the
        // sheet.
        binding.firstCard.setOnClickListener(
            SlotSelectedClickListener(
                defaultSlot,
                this
            )
        )
        binding.secondCard.setOnClickListener(
            NonDefaultSlotClickListener(this)
        )

        // One impression event is sent per view creation, with single-element lists, the sheet's
        // page type and the event name "feature_impression".
        AnalyticsTracker.dispatchEvent(context, AnalyticsTracker.newListingEvent(
            ArrayList<String>().apply {
                add(getString(R.string.slotSelection))
            },
            ArrayList<String>().apply { add(getString(R.string.displayed)) },
            ArrayList<String>().apply { add(getString(R.string.slotSelection)) },
            ArrayList<String>().apply { add(getString(R.string.displayed)) },
            ArrayList<Int>().apply { add(1)}, pageType, getString(R.string.default_str), "", "", getString(R.string.page), 0, null, null
        ), "feature_impression")
    }

    fun setupTimeSlots() {
        // Initialize visible slots with first 4 slots max
        visibleSlots = ArrayList(slots.take(4))

        // With four or fewer slots nothing lies beyond the first page, so binding.container is
        // hidden. With six slots, four are shown and the container stays visible.
        if (slots.size <= 4) binding.container.hideView()
        // Set up GridLayoutManager with 2 columns
        binding.list.layoutManager = GridLayoutManager(context, 2)

        // Initialize adapter with data
        adapter =
            DeliverySlotAdapter(
                requireContext(),
                ArrayList(visibleSlots.map { it?.slotDeliveryText ?: "" }),
                SlotListener(this))

        // The adapter receives only each visible slot's delivery text, with a null slot shown as
        // an empty string, plus a SlotListener that points back at this sheet.
        binding.list.adapter = adapter

        // Set up view all toggle
        binding.actionText.setOnClickListener(
            DeliverySlotToggleListener(this)
        )

        // Handle selection
        val selectedIndex = selectedSlot?.let { slots.indexOf(it) } ?: -1
        // The index is found in the full slots list by equality, and is -1 when nothing was
        // preselected or the slot is not in the list. On a match the adapter's selected position
        // is set and redrawn, and the confirm button is enabled through selectSlot.
        if (selectedIndex != -1) {
            adapter.selectedPosition = selectedIndex
            adapter.notifyDataSetChanged()
            selectSlot(selectedIndex)
        }
    }

    /**
     * position indexes the full slots list, and a value outside it throws
     * IndexOutOfBoundsException. The method enables and restyles the confirm label and records the
     * slot, but it does not move the adapter's highlight; callers set that themselves.
     */
    fun selectSlot(position: Int) {
        binding.includedLayout.label.apply {
            background =
                ContextCompat.getDrawable(binding.root.context, R.drawable.button_rounded_solid_purple)
            isEnabled = true
        }
        selectedSlot = slots[position]
    }

    /**
     * Builds a shop-home "CLICK" event whose page type comes from the sheet's pageType, with the
     * caller's page type value, title, section id, product id and value, and fixed "0" and
     * empty-string fields.
     */
    fun trackSlotClick(pageTypeValue: String, pageTitle: String, sectionPosition: String?, sectionId: String?, productId: String?, value: String, attributes: String?) {
        val interactionEventDetails = AnalyticsTracker.newShopHomeEvent(
            pageType,
            pageTypeValue,
            pageTitle,
            "",
            "CLICK",
            sectionId,
            productId,
            value,
            "0",
            ""
        )
        // The event is sent under the "interaction" name using the fragment's current context.
        EventDataBuilder.trackEvent(context, "interaction", interactionEventDetails)

    }

}
