/*
 * RecyclerView adapter that lists LanguageItem entries in one of two layouts, chosen once by the
 * constructor's viewType: 100 gives the radio-option card and any other value gives the quick
 * selection row. onCreateViewHolder inflates the layout, looks up each required child by id and
 * throws if one is missing. onBindViewHolder styles each row from the item's isComingSoon and
 * clicked fields. Selectable rows send clicks to clickListener through listener objects that carry
 * the holder, position and item. Coming-soon rows get an IgnoredClickListener instead.
 */
package app.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.core2.FontUtils
import app.helpers.hideView
import app.helpers.showView
import app.ui.binding.CardRowBinding
import app.ui.binding.RadioOptionsBinding
import app.ui.click.CardClickListener
import app.ui.click.CardRowHolder
import app.ui.click.IgnoredClickListener
import app.ui.click.LayoutClickListener
import app.ui.click.RadioOptionHolder
import com.google.android.material.card.MaterialCardView
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.translate.LanguageItem
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.util.ItemClickListener
import com.zalvilix.purpllebase.util.KeyboardUtils
import com.zalvilix.purpllebase.views.PurplleTextView

// The adapter names the bindings' views after their layout ids.
private val CardRowBinding.tvComingSoon get() = titleText
/**
 * tvLangDescription receives the native language name in the quick row, and its color and weight
 * mark the selected row.
 */
private val CardRowBinding.tvLangDescription get() = valueText
/**
 * tvTitle is the coming-soon badge in the radio layout and is shown in place of the radio button.
 */
private val RadioOptionsBinding.tvTitle get() = titleText
/**
 * tvLangSub receives the item's languageName.
 */
private val RadioOptionsBinding.tvLangSub get() = subtitleText
/**
 * tvPrice receives the item's languageIcon text, not a price; it is purple for selectable items
 * and grey for coming-soon ones.
 */
private val RadioOptionsBinding.tvPrice get() = priceText
/**
 * tvDetail receives the native language name, and its color marks the selected option.
 */
private val RadioOptionsBinding.tvDetail get() = detailText

/**
 * The adapter only reads languageList; each item's clicked and isComingSoon values decide how its
 * row looks when it is bound. The default viewType of 100 selects the radio-option layout.
 */
class LanguageAdapter(
    val languageList: List<LanguageItem>,
    val clickListener: ItemClickListener,
    private val viewType: Int = 100
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return languageList.size
    }

    /**
     * Every position reports the constructor's viewType, so one adapter instance only creates one
     * of the two holder kinds, and the position is ignored.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * The children are looked up one at a time. missingId is moved to the next id before each
     * lookup, so on the first null lookup it names the view that was not found.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // View type 100 uses the full language card, any other the quick selection row
        if (viewType == 100) {
            // attachToRoot is false because RecyclerView attaches the returned view itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_choose_language, parent, false)
            // The layout root must be a MaterialCardView; otherwise this cast throws
            // ClassCastException before any id is checked.
            val rootCard = view as MaterialCardView
            // missingId starts at the first id checked, so a failed first lookup reports
            // cl_choose_language.
            var missingId = R.id.cl_choose_language
            // The ConstraintLayout is only checked for presence; it is not passed to the binding.
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_choose_language) != null) {
                missingId = R.id.materialCardView
                val innerCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.materialCardView)
                if (innerCard != null) {
                    missingId = R.id.radio_language
                    val radioButton = ViewBindings.findChildViewById<RadioButton>(view, R.id.radio_language)
                    if (radioButton != null) {
                        missingId = R.id.tv_coming_soon
                        val tvComingSoon = ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_coming_soon)
                        if (tvComingSoon != null) {
                            missingId = R.id.tv_lang_description
                            val tvLangDescription =
                                ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_lang_description)
                            if (tvLangDescription != null) {
                                missingId = R.id.tv_lang_icon
                                val tvLangIcon = ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_lang_icon)
                                if (tvLangIcon != null) {
                                    missingId = R.id.tv_lang_name
                                    val tvLangName =
                                        ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_lang_name)
                                    if (tvLangName != null) {
                                        // rootCard fills two constructor slots. The six children
                                        // found above follow it in lookup order.
                                        return RadioOptionHolder(
                                            RadioOptionsBinding(
                                                rootCard,
                                                rootCard,
                                                innerCard,
                                                radioButton,
                                                tvComingSoon,
                                                tvLangDescription,
                                                tvLangIcon,
                                                tvLangName
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName returns the qualified name, of the form package:id/tv_lang_icon. For
            // example, if every view up to tv_lang_description is found but tv_lang_icon is not,
            // that id goes into the message.
            val resourceName = view.resources.getResourceName(missingId)
            // Failing here exposes a layout that lacks a required id at creation time, instead of
            // handing back a holder with null views.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Any viewType other than 100 reaches this branch, and its layout root must be a
        // LinearLayout or the cast throws.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_choose_quick_language, parent, false)
        val rootLayout = view as LinearLayout
        // Same scheme as above: if the card is found but tv_coming_soon is not, missingId already
        // holds tv_coming_soon when the exception is built.
        var missingId = R.id.cv_lang_selection_quick
        val card = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_lang_selection_quick)
        if (card != null) {
            missingId = R.id.tv_coming_soon
            val tvComingSoon = ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_coming_soon)
            if (tvComingSoon != null) {
                missingId = R.id.tv_lang_name
                val tvLangName = ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_lang_name)
                if (tvLangName != null) {
                    // rootLayout fills two constructor slots, followed by the card and the two
                    // text views in lookup order.
                    return CardRowHolder(CardRowBinding(rootLayout, rootLayout, card, tvComingSoon, tvLangName))
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Dispatches on the holder's class, not on the view type. Both states of each branch set text
     * color, card colors, stroke and click listener, because a recycled holder keeps whatever its
     * previous item set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CardRowHolder -> {
                holder.let { cardHolder ->
                    val freebie = languageList[position]
                    // w and cardHolder.binding are the same object; both are used below.
                    val w = cardHolder.binding
                    val context = w.root.context

                    cardHolder.binding.apply {

                        freebie.apply {
                            // The native name is set before the coming-soon check, so it shows in
                            // both states.
                            tvLangDescription.text = this.languageNameNative
                            // Only an isComingSoon equal to 1 counts as coming soon; any other
                            // value makes the row selectable.
                            if (!(freebie.isComingSoon == 1)) {
                                // INVISIBLE keeps the badge's space in the layout; the coming-soon
                                // branch shows the badge again.
                                tvComingSoon.visibility = View.INVISIBLE
                                // Any clicked value other than true styles the row as unselected.
                                if (freebie.clicked == true) {
                                    tvLangDescription.setTextColor(
                                        tvLangDescription.context.resources.getColor(
                                            R.color.primary_purple_color_revamp
                                        )
                                    )

                                    // Bold on the font from FontUtils marks the selected row; the
                                    // other states use NORMAL.
                                    tvLangDescription.setTypeface(
                                        FontUtils.getTypeface(
                                            PurplleApplication.T
                                        ), Typeface.BOLD
                                    )

                                    // The selected row gets a purple stroke and the mangolia
                                    // background. getDimension returns pixels as a float and toInt
                                    // truncates it, so a dimension of 2.25 px gives a 2 px stroke.
                                    w.card.strokeColor =
                                        context.resources.getColor(R.color.primary_purple_color_revamp)
                                    w.card.strokeWidth =
                                        context.resources.getDimension(R.dimen._1P5dp).toInt()
                                    w.card.setCardBackgroundColor(context.resources.getColor(R.color.mangolia))

                                } else {
                                    // Unselected rows get a white card, normal weight, gray text
                                    // and a platinum stroke from the _1dp dimension.
                                    w.card.setCardBackgroundColor(context.resources.getColor(R.color.white))
                                    tvLangDescription.setTypeface(
                                        FontUtils.getTypeface(
                                            PurplleApplication.T
                                        ), Typeface.NORMAL
                                    )
                                    tvLangDescription.setTextColor(
                                        tvLangDescription.context.resources.getColor(
                                            R.color.blush_medium_gray
                                        )
                                    )
                                    w.card.strokeColor =
                                        context.resources.getColor(R.color.platinum)
                                    w.card.strokeWidth =
                                        context.resources.getDimension(R.dimen._1dp).toInt()

                                }

                                // The listener goes on w.content rather than the card and captures
                                // the position at bind time along with the holder and item.
                                w.content.setOnClickListener(
                                    LayoutClickListener(
                                        clickListener,
                                        holder,
                                        position,
                                        freebie
                                    )
                                )
                            } else {
                                // Coming-soon rows show the badge and get an IgnoredClickListener,
                                // which replaces a LayoutClickListener that a recycled view may
                                // still carry.
                                tvComingSoon.showView()
                                w.content.setOnClickListener(IgnoredClickListener())
                                tvLangDescription.setTypeface(
                                    FontUtils.getTypeface(
                                        PurplleApplication.T
                                    ), Typeface.NORMAL
                                )
                                // The same neutral styling as the unselected case is used here,
                                // and clicked is not read, so a coming-soon row never looks
                                // selected.
                                w.card.setCardBackgroundColor(context.resources.getColor(R.color.white))
                                tvLangDescription.setTextColor(
                                    tvLangDescription.context.resources.getColor(
                                        R.color.blush_medium_gray
                                    )
                                )
                                w.card.strokeColor = context.resources.getColor(R.color.platinum)
                                w.card.strokeWidth = context.resources.getDimension(R.dimen._1dp)
                                    .toInt()
                            }
                        }
                    }
                }
            }

            is RadioOptionHolder -> {
                holder.let {
                    val w = it.binding
                    val context = w.root.context
                    // it.binding here is the same object as w.
                    it.binding.apply {
                        val free = languageList[position]


                        free.apply {
                            // These three texts are set in both states.
                            tvDetail.text = this.languageNameNative
                            tvLangSub.text = this.languageName
                            tvPrice.text = this.languageIcon
                            // This branch uses the same rule as the quick row: only an
                            // isComingSoon of exactly 1 counts as coming soon.
                            if (free.isComingSoon == 1) {
                                // A coming-soon item swaps the radio button for the tvTitle badge.
                                radioButton.hideView()
                                tvTitle.showView()
                                // Replaces any CardClickListener that a recycled root still holds.
                                w.root.setOnClickListener(IgnoredClickListener())
                                // Grey icon text and a grey listing background set the disabled
                                // item apart from selectable ones.
                                tvPrice.setTextColor(
                                    tvDetail.context.resources.getColor(
                                        R.color.grey_20
                                    )
                                )
                                thirdCard.setCardBackgroundColor(
                                    thirdCard.context.resources.getColor(
                                        R.color.gray_background_listing
                                    )
                                )
                                tvDetail.setTextColor(
                                    tvDetail.context.resources.getColor(
                                        R.color.grey_address_page
                                    )
                                )
                                // The badge background comes from
                                // KeyboardUtils.createRoundedBackground, given the _12dp dimension
                                // in pixels as the corner and the listing gray as the color.
                                tvTitle.background = context.resources.getDimension(R.dimen._12dp)?.let { corner ->
                                    ContextCompat.getColor(context, R.color.gray_background_listing)?.let { backgroundColor ->
                                        KeyboardUtils.createRoundedBackground(
                                            corner, backgroundColor
                                        )
                                    }
                                }

                                // secondCard gets the neutral platinum stroke, the same as an
                                // unselected option.
                                secondCard.strokeColor = w.root.context.resources.getColor(R.color.platinum)
                                secondCard.strokeWidth =
                                    context.resources.getDimension(R.dimen._1dp).toInt()
                                radioButton.hideView()
                                tvTitle.showView()

                                // Zero elevation leaves the disabled card flat.
                                thirdCard.cardElevation =
                                    w.root.context.resources.getDimension(R.dimen._0dp)
                            } else {
                                // Any clicked value other than true leaves the option unchecked.
                                if (free.clicked == true) {
                                    // isChecked is set in both sub-branches because a recycled
                                    // RadioButton keeps its previous check state.
                                    radioButton.isChecked = true
                                    tvDetail.setTextColor(
                                        tvDetail.context.resources.getColor(
                                            R.color.primary_purple_color_revamp
                                        )
                                    )

                                    secondCard.strokeColor =
                                        context.resources.getColor(R.color.primary_purple_color_revamp)
                                    // The selected option raises thirdCard to the _4dp elevation
                                    // and widens secondCard's stroke to _1P5dp.
                                    thirdCard.cardElevation =
                                        w.root.context.resources.getDimension(R.dimen._4dp)
                                    secondCard.strokeWidth =
                                        context.resources.getDimension(R.dimen._1P5dp).toInt()
                                } else {
                                    // An unselected option sets both cards' elevation to zero and
                                    // goes back to the platinum _1dp stroke.
                                    thirdCard.cardElevation =
                                        w.root.context.resources.getDimension(R.dimen._0dp)
                                    secondCard.cardElevation =
                                        w.root.context.resources.getDimension(R.dimen._0dp)
                                    radioButton.isChecked = false
                                    tvDetail.setTextColor(
                                        tvDetail.context.resources.getColor(
                                            R.color.blush_another_black
                                        )
                                    )
                                    secondCard.strokeColor =
                                        context.resources.getColor(R.color.platinum)
                                    secondCard.strokeWidth =
                                        context.resources.getDimension(R.dimen._1dp).toInt()
                                }

                                // Selectable items always show the icon text in purple, whether or
                                // not they are selected.
                                tvPrice.setTextColor(tvDetail.context.resources.getColor(R.color.primary_purple_color_revamp))
                                // CardClickListener goes on the root and captures the bind-time
                                // position, the holder and the item. It replaces an
                                // IgnoredClickListener left from a coming-soon item.
                                w.root.setOnClickListener(
                                    CardClickListener(
                                        clickListener,
                                        holder,
                                        position,
                                        free
                                    )
                                )
                                // Every selectable option uses the mangolia background; selection
                                // shows only through the radio button, stroke, elevation and text
                                // color.
                                thirdCard.setCardBackgroundColor(thirdCard.context.resources.getColor(R.color.mangolia))

                                // Shows the radio button and hides the badge, undoing the
                                // coming-soon look a recycled holder may carry.
                                radioButton.showView()
                                tvTitle.hideView()
                            }
                        }
                    }
                }
            }
        }
    }
}
