/*
 * Binds the shopping-bag screen's RecyclerView by turning each CartItemList into one kind of row,
 * chosen by its integer viewType: cart products, price details, coupon and free samples, alerts,
 * offers, recommendations, price drops, membership strips, a pincode check and two Compose-hosted
 * sections. onCreateViewHolder inflates a layout per type, and CartViewHolder looks up only that
 * layout's views. onBindViewHolder then fills those views from the item, handing larger pieces to
 * bindCoupon, bindEliteCue, bindPlatformFee and bindBannerViews. Taps and loads are sent back to
 * the hosting activity. The adapter keeps a little shared state across binds: a single coupon
 * countdown timer, a one-shot shake flag, a once-per-adapter GST impression flag and the typeId
 * and listId that go into every analytics event. Per-item flags on the data objects keep
 * impressions and loads from repeating when a row is rebound.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.IntRange
import androidx.annotation.NonNull
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.cardview.widget.CardView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.CouponActivity
import com.zalvilix.purplle.activity.ShopBagFreebieObserver
import com.zalvilix.purplle.activity.ShopActivity
import com.zalvilix.purplle.activity.ShopBagActivity
import com.zalvilix.purplle.helper.ImpressionRecyclerView
import com.zalvilix.purplle.model.cart.CartItemList
import com.zalvilix.purplle.model.cart.Coupon
import com.zalvilix.purplle.model.cart.EliteAutoAddStrip
import com.zalvilix.purplle.model.cart.OrderPricing
import com.zalvilix.purplle.model.cart.StickyEliteCue
import com.zalvilix.purplle.model.cartPriceDrop.Products
import com.zalvilix.purplle.model.choiceoffreebies.ChoiceOfFreebieResponse
import com.zalvilix.purplle.model.gst.GstInvoice
import com.zalvilix.purplle.model.home.Views
import com.zalvilix.purplle.model.home.WidgetItems
import com.zalvilix.purplle.model.home.Widgets
import com.zalvilix.purplle.model.common.Items
import com.zalvilix.purplle.repository.ApiRequestRepository
import com.zalvilix.purplle.repository.BaseApiRequest
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.helper.PercentVisibleLayout
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan
import com.zalvilix.purpllebase.util.KeyboardUtils
import com.robinhood.ticker.TickerView

import app.common.GstInvoiceProvider
import app.common.CymeViaProvider
import app.core2.FontUtils
import app.helpers.TaggedString
import app.model2.ProductDetails2
import app.prefs.AppPreferences

import app.query.HomeComposeContent
import analytics2.EventDataBuilder
import com.squareup.picasso.Picasso

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.apache.commons.lang.WordUtils

/**
 * The activity is used for resources, inflation, starting screens and the coupon, recommendation
 * and gift callbacks. listener takes item clicks such as pincode checks and wish-list
 * recommendations. gstInfoListener and cymeViaListener are handed to the Compose content providers
 * for view types 20 and 1231.
 */
class CartAdapter2(
	@JvmField val activity: ShopBagActivity,
	cartItems: ArrayList<CartItemList>?,
	@JvmField val listener: ShopBagActivity?,
	val listener2: ShopBagActivity?,
	val gstInfoListener: ShopBagActivity?,
	val cymeViaListener: ShopBagActivity?
) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	/**
	 * typeId and listId are not used for layout; they are copied into every analytics event and
	 * inner adapter as page section and page source, so callers should set them before the first
	 * bind.
	 */
	@JvmField var typeId: String? = null
	@JvmField var listId: String? = null
	/**
	 * One-shot flag read at the next bind of a price-details row (type 6), which then loads the
	 * shake animation onto its heading and clears the flag, so each request shakes the row once.
	 */
	var shakePending = false
	/**
	 * A single timer for the whole adapter, not one per holder; bindCoupon cancels it before
	 * starting a new one, so only the latest coupon row ever counts down.
	 */
	var couponTimer: CountDownTimer? = null

	/**
	 * Default CardView elevation in pixels, applied to every recommendation-tab row (type 4) so
	 * its rounded backgrounds cast the same shadow as cards.
	 */
	val cardElevation: Float
	/**
	 * Backgrounds for type 4 rows that sit at the top, bottom, both ends or middle of a grouped
	 * block, picked in onBindViewHolder from the recommendation's radius flags.
	 */
	val topRadiusDrawable: Drawable?
	val bottomRadiusDrawable: Drawable?
	val topBottomRadiusDrawable: Drawable?
	val middleDrawable: Drawable?
	val radiusMargin: Int

	/**
	 * The list that backs the adapter. Positions passed to bind, click and reco methods index
	 * straight into it, so it must not be changed without notifying the adapter.
	 */
	@JvmField var cartItems: MutableList<CartItemList>?
	val cartSource = "cart"
	/**
	 * Keeps the GST checkbox impression (type 20) to one event for the adapter's lifetime, no
	 * matter how often that row is rebound or recycled.
	 */
	var gstImpressionSent: Boolean = false
	/**
	 * Invoice details passed into the GST Compose content at each bind of a type 20 row; changing
	 * it takes effect only once that row is bound again.
	 */
	@JvmField var gstInvoice: GstInvoice? = null

	init {
		cardElevation =
			activity.resources.getDimension(androidx.cardview.R.dimen.cardview_default_elevation)
		topRadiusDrawable = ContextCompat.getDrawable(activity, R.drawable.item_top_radius)
		bottomRadiusDrawable = ContextCompat.getDrawable(activity, R.drawable.item_bottom_radius)
		topBottomRadiusDrawable =
			ContextCompat.getDrawable(activity, R.drawable.item_top_bottom_radius)
		middleDrawable = ContextCompat.getDrawable(activity, R.drawable.item_middle)
		// Eight density-independent pixels converted to pixels with the system display density;
		// for example a density of 3.0 gives 24 px of margin above or below a rounded reco block.
		radiusMargin = (Resources.getSystem().displayMetrics.density * 8.0f).toInt()
		this.cartItems = cartItems
	}

	/**
	 * Handles the check button in the pincode row (type 14) in two modes, chosen by its current
	 * label. "edit" reopens input, and any other label validates and submits. A submit stores the
	 * pincode on the item and shows the spinner; the listener is expected to load delivery
	 * information, and a later rebind with pincodeServiceMessage set hides the spinner again.
	 */
	fun onPincodeCheck(view: View, holder: CartViewHolder, data: CartItemList) {
		val pinActionButton = holder.checkButton
		val pinEditText = holder.pinCodeEditText
		val btnLabel = pinActionButton!!.text.toString()
		// Case-insensitive match, so "Edit" or "EDIT" also switch back to input mode, bring back
		// the label and field, hide the delivery message and relabel the button as the check
		// action.
		if (btnLabel.equals("edit", ignoreCase = true)) {
			holder.checkDeliveryLabel!!.visibility = View.VISIBLE
			holder.pinCodeInputLayout!!.visibility = View.VISIBLE
			holder.deliveryMsgLayout!!.visibility = View.GONE
			holder.checkButton!!.text = activity.getString(R.string.check)
			// Puts the cursor after the stored pincode; with no stored pincode the cursor is left
			// where it is.
			data.pincode?.let { pinEditText!!.setSelection(it.length) }
		} else {
			val pinCode = pinEditText!!.text.toString()
			// A pincode is accepted only when its trimmed text is exactly six characters; "56001"
			// or an empty field shows the invalid-pin toast and nothing is sent.
			if (!pinCode.trim { it <= ' ' }.isEmpty() && pinCode.trim { it <= ' ' }.length == 6) {
				holder.checkPincodeProgressBar!!.visibility = View.VISIBLE
				data.pincode = pinCode
				// adapterPosition is read at click time, so the listener gets the row's current
				// place even if rows were inserted above it since binding.
				listener!!.onItemClick(view, holder.adapterPosition, pinCode)
			} else {
				Toast.makeText(activity, activity.getString(R.string.enter_valid_pin), Toast.LENGTH_SHORT).show()
			}
		}
	}

	/**
	 * A null or empty list both give zero rows, so getItemViewType and onBindViewHolder only run
	 * when cartItems is non-null.
	 */
	override fun getItemCount(): Int {
		return if (cartItems == null || cartItems!!.isEmpty()) 0 else cartItems!!.size
	}

	/**
	 * The item supplies its own type code; onCreateViewHolder and onBindViewHolder switch on the
	 * same numbers, so a new row kind needs a branch in both.
	 */
	override fun getItemViewType(position: Int): Int {
		return cartItems!![position].viewType
	}

	/**
	 * Opens the full list for a recommendation row. It works only when the item has recoUrls.
	 * Non-wish-list recommendations (isWishList 0) open the shop listing screen directly with the
	 * items in a bundle and record a click-stream event. Any other value hands the recommendation
	 * object to the listener instead.
	 */
	fun onRecoViewAll(position: Int, view: View?) {
		val recoData = cartItems!![position].recoUrls
		if (recoData != null) {
			// The bundle carries the items themselves plus the title, widget and experiment ids,
			// so the listing screen shows exactly what the cart row holds without fetching again.
			if (recoData.isWishList == 0) {
				val bundle = Bundle()
				bundle.putParcelableArrayList(
					activity.getString(R.string.items_untranslatable),
					recoData.items as ArrayList<out Parcelable>?
				)
				bundle.putString(activity.getString(R.string.title), recoData.recTitle)
				bundle.putString(activity.getString(R.string.view_type), "item")
				bundle.putString(activity.getString(R.string.list_type), "cart")
				bundle.putString(activity.getString(R.string.type_id), typeId)
				bundle.putString(activity.getString(R.string.list_title), recoData.recTitle)
				bundle.putString(
					activity.getString(R.string.experimental_id),
					recoData.experimentalId
				)
				bundle.putString(activity.getString(R.string.widget_id), recoData.widgetId)
				bundle.putBoolean(activity.getString(R.string.is_recommendation), true)
				val shopActivity = Intent(activity, ShopActivity::class.java)
				// SINGLE_TOP reuses a listing screen already on top of the back stack instead of
				// stacking a second copy.
				shopActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
				shopActivity.putExtras(bundle)
				activity.startActivity(shopActivity)
				val event = AnalyticsTracker.newMetaTrackingEvent(
					null, null,
					"cart", typeId, "", "reco_view_all", recoData.widgetId, null, null
				)
				AnalyticsTracker.dispatchEvent(
					activity.applicationContext,
					event, "CLICK_STREAM"
				)
			} else {
				// The view is force-unwrapped here, so callers must pass a non-null view when the
				// recommendation is a wish list; the click lambdas in the bind branches always do.
				listener!!.onItemClick(view!!, position, recoData)
			}
		}
	}

	/**
	 * Records one feature impression for a single on-screen control at position 0. The list name
	 * doubles as the creative and the button name doubles as promotion id and name. Used by the
	 * price-details row to report which action ("view details" or "know more") was shown.
	 */
	fun sendFeatureImpression(listName: String, btnName: String) {
		val positionList = ArrayList<Int>()
		val listNameList = ArrayList<String>()
		val promotionIdList = ArrayList<String>()
		val promotionNameList = ArrayList<String>()
		val creativeList = ArrayList<String>()
		positionList.add(0)
		listNameList.add(listName)
		promotionIdList.add(btnName)
		creativeList.add(listName)
		promotionNameList.add(btnName)
		val event: ProductDetails2 = AnalyticsTracker.newListingEvent(
			listNameList,
			promotionIdList,
			creativeList,
			promotionNameList,
			positionList,
			"cart",
			typeId,
			"",
			listId,
			null,
			0,
			null,
			null
		)
		AnalyticsTracker.dispatchEvent(PurplleApplication.instance, event, "feature_impression")
	}

	/**
	 * Fills the coupon part of a type 7 row. A coupon with a non-blank key shows as applied, with
	 * an optional countdown, description and terms link. A null coupon or a blank key falls to the
	 * "apply promo code" state, which also hides the timer and sets the login button by login
	 * status. The applied key is also written into CouponActivity's static field, so that screen
	 * sees the same coupon.
	 */
	fun bindCoupon(holder: CartViewHolder, coupon: Coupon?, position: Int) {
		val primaryColor = ContextCompat.getColor(activity, R.color.primary_purple_color_revamp)

		if (coupon != null && coupon.key != null && !coupon.key.trim { it <= ' ' }.isEmpty()) {
			val couponLabel = holder.applyCouponLabel!!
			val editButton = holder.couponEditButton!!
			val expiryMsg = holder.expiryMsg
			val expiresLayout = holder.couponExpiresLayout
			val couponYouSaved = holder.couponYouSaved!!
			couponLabel.text = coupon.key + " " + activity.getString(R.string.applied_lower)
			editButton.text = activity.getString(R.string.edit)
			editButton.visibility = View.VISIBLE
			val couponDesc = coupon.description
			val couponTnc = coupon.tnc
			// The timer block runs only when isVisibility is set. "1" means timed: show a
			// countdown near expiry, or report an expired coupon. Any other value hides the timer
			// views, and a null value leaves them as they were.
			if (coupon.isVisibility != null) {
				if (coupon.isVisibility.equals("1", ignoreCase = true)) {
					// endTime is in epoch seconds, so it is compared with the current time in
					// seconds; a coupon already past endTime skips the timer and tells the
					// activity to hide the coupon.
					if (coupon.timerData.endTime.toInt() > TimeUnit.MILLISECONDS.toSeconds(
							System.currentTimeMillis()
						)
					) {
						// The countdown shows only inside the last timerOffSet seconds before
						// expiry. For example, with endTime 300 s ahead and an offset of 600, 300
						// < 600 so the timer shows; with an offset of 200 nothing is shown yet.
						if (((coupon.timerData.endTime.toInt() - TimeUnit.MILLISECONDS.toSeconds(
								System.currentTimeMillis()
							)) < coupon.timerData.timerOffSet.toInt())
							&& coupon.timerData.message != null
						) {
							val secTimer = holder.secTimer!!
							val minTimer = holder.minTimer!!
							val hourTimer = holder.hourTimer!!
							couponYouSaved.background =
								PurplleApplication.instance.getDrawable(
									R.drawable.rectangle_cart_dotted_shap
								)
							expiresLayout!!.visibility = View.VISIBLE
							expiryMsg!!.visibility = View.VISIBLE
							// Ticker views animate only between characters in their list, so
							// digits are registered before the "00" placeholders are set.
							hourTimer.setCharacterLists("0123456789")
							minTimer.setCharacterLists("0123456789")
							secTimer.setCharacterLists("0123456789")
							hourTimer.text = "00"
							minTimer.text = "00"
							secTimer.text = "00"
							// Stops any earlier countdown first so two timers never write into the
							// same ticker views after this row is rebound.
							couponTimer?.cancel()
							activity.showCouponTimer(holder.applyCouponCard, coupon.key, position)

							val message = coupon.timerData.message
							// Keeps the expiry message short: a 20-character message becomes its
							// first 14 characters plus "...", 17 in all, while a 17-character
							// message is shown as is.
							val couponMessage = if (coupon.timerData.message.length > 17) {
								message.substring(0, 14) + "..."
							} else message

							// countdown until the coupon end time (given in seconds)
							val countDown =
								TimeUnit.SECONDS.toMillis(
									coupon.timerData.endTime.toInt().toLong()
								) - System.currentTimeMillis()
							// The span runs from now to endTime in milliseconds; with endTime 300
							// s away that is about 300000 ms. The started timer is kept so later
							// binds can cancel it.
							couponTimer = PromoCountdownTimer(this, countDown, holder, couponMessage).start()
						}
					} else {
						// An expired timed coupon gets no countdown; the activity is told instead
						// so it can hide the coupon.
						activity.onCouponHidden()
					}
				} else {
					expiresLayout!!.visibility = View.GONE
					couponYouSaved.setBackgroundResource(0)
					expiryMsg!!.visibility = View.GONE
					activity.onCouponHidden()
				}
			}
			// When a description is present the terms link is appended after it; when only terms
			// exist they become the whole text; with neither, the "you saved" line and timer views
			// are hidden.
			if (couponDesc != null && !couponDesc.trim { it <= ' ' }.isEmpty()) {
				couponYouSaved.visibility = View.VISIBLE
				if (couponTnc != null && !couponTnc.trim { it <= ' ' }.isEmpty()) {
					// The span's click reads the terms from the TextView's tag rather than
					// capturing couponTnc, so it always shows the text the view currently carries.
					val termsClick: ClickableSpan = object : ClickableSpan() {
						override fun onClick(view: View) {
							// shows the terms and conditions stored in the view tag
							val message = view.tag as String
							val infoTitle = activity.getString(R.string.terms_conditions)
							KeyboardUtils.showAlertDialog(
								activity,
								1,
								infoTitle,
								Html.fromHtml(message),
								activity.getString(R.string.ok_translatable),
								null,
								null
							)
						}

						override fun updateDrawState(ds: TextPaint) {
							super.updateDrawState(ds)
							// Drops the default link underline so the terms text differs from the
							// description only by color and font.
							ds.isUnderlineText = false
						}
					}
					// Text is description, one space, then the terms label. Spans start at
					// description length + 1 to skip the space; with a 7-character description
					// they cover index 8 to the end.
					val spannableString = SpannableString(
						couponDesc + " " + activity.getString(
							R.string.tnc_text
						)
					)
					spannableString.setSpan(
						termsClick,
						couponDesc.length + 1,
						spannableString.length,
						0
					)
					spannableString.setSpan(
						ForegroundColorSpan(primaryColor),
						couponDesc.length + 1,
						spannableString.length,
						0
					)
					spannableString.setSpan(
						PurplleTypefaceSpan(FontUtils.getMediumTypeface(PurplleApplication.instance)),
						couponDesc.length + 1,
						spannableString.length,
						0
					)
					couponYouSaved.text = spannableString
					couponYouSaved.tag = couponTnc
					// LinkMovementMethod is needed for the ClickableSpan to receive taps; without
					// it the terms label would look like a link and do nothing.
					couponYouSaved.movementMethod = LinkMovementMethod.getInstance()
				} else {
					couponYouSaved.text = couponDesc
				}
			} else if (couponTnc != null && !couponTnc.trim { it <= ' ' }.isEmpty()) {
				// With no description the whole line is the terms label, so a plain view click
				// listener is used instead of a span.
				couponYouSaved.visibility = View.VISIBLE
				couponYouSaved.text = activity.getString(R.string.tnc_text)
				couponYouSaved.setTextColor(primaryColor)
				couponYouSaved.tag = couponTnc
				couponYouSaved.setOnClickListener(TermsClickListener2(this))
			} else {
				couponYouSaved.visibility = View.GONE
				expiresLayout!!.visibility = View.GONE
				couponYouSaved.setBackgroundResource(0)
				expiryMsg!!.visibility = View.GONE
			}
			CouponActivity.appliedCouponKey = coupon.key
		} else {
			// No usable coupon: the edit button becomes a "view all" entry point and the login
			// prompt shows only to signed-out users.
			val couponLabel = holder.applyCouponLabel
			val logInButton = holder.logInButton
			val couponYouSaved = holder.couponYouSaved
			couponLabel!!.text = activity.getString(R.string.apply_promo_code)
			couponYouSaved!!.visibility = View.GONE
			holder.couponExpiresLayout!!.visibility = View.GONE
			couponYouSaved.setBackgroundResource(0)
			holder.expiryMsg!!.visibility = View.GONE
			holder.couponEditButton!!.text = activity.getString(R.string.view_all_text_str)
			if (AppPreferences.isUserLoggedIn(activity.applicationContext)) {
				logInButton!!.visibility = View.GONE
			} else {
				logInButton!!.visibility = View.VISIBLE
			}
		}
	}

	/**
	 * Shows the membership cue in the price-details row. A feature impression is recorded on every
	 * call, before any layout choice. stripPosition 0 fills the upper card and any other value
	 * fills the lower card, hiding the other one. Both branches apply the same rules to their own
	 * views: a button only when buttonText is non-blank, then a gradient chosen by isElite.
	 */
	fun bindEliteCue(holder: CartViewHolder, cue: StickyEliteCue, position: Int) {
		val screenName = ArrayList<String>()
		val creativeNames = ArrayList<String>()
		val promoNames = ArrayList<String>()
		val promoIds = ArrayList<String>()
		val positions = ArrayList<Int>()
		screenName.add(activity.resources.getString(R.string.elite_cue_str))
		promoNames.add(activity.resources.getString(R.string.elite_cue_str))
		promoIds.add(cue.primaryButtonText)
		positions.add(0)
		creativeNames.add(cue.primaryButtonText)
		val cartProductDetails: ProductDetails2 = AnalyticsTracker.newListingEvent(
			screenName, creativeNames, promoNames, promoIds, positions,
			"cart", typeId, "", "", "", 1, null, null
		)
		EventDataBuilder.trackEvent(
			PurplleApplication.instance,
			"feature_impression", cartProductDetails
		)

		// Each card holder has its own copies of the same views, looked up inside each card in the
		// holder's init, so the branches differ only in which set they write to and which click
		// listener class they attach.
		if (cue.stripPosition == 0) {
			val eliteCard = holder.eliteCard
			val benefitMessage = holder.eliteBenefitMessage!!
			val rootCard = holder.eliteRootCard!!
			val cardList = holder.eliteCardList!!
			val eliteButton = holder.eliteButton!!
			eliteCard!!.visibility = View.VISIBLE
			holder.eliteCardBottom!!.visibility = View.GONE

			holder.eliteTitleOne!!.text = Html.fromHtml(cue.primaryTextOne)
			holder.eliteTitleTwo!!.text = Html.fromHtml(cue.primaryTextTwo + " ")
			cardList.setLayoutManager(
				LinearLayoutManager(
					activity
				)
			)
			// The benefits adapter is replaced only when there are benefits; with none, a recycled
			// list keeps its earlier adapter, and visibility below decides whether it shows.
			if ((cue.benefits != null) && !cue.benefits!!.isEmpty()) {
				cardList.adapter = EliteBenefitAdapter(cue.benefits)
			}

			if (cue.buttonText != null && !cue.buttonText!!.trim { it <= ' ' }.isEmpty()) {
				eliteButton.text = Html.fromHtml(cue.buttonText)
				eliteButton.visibility = View.VISIBLE
				eliteButton.setOnClickListener(StickyEliteCueClickListener(this, position, cue))
			} else {
				eliteButton.visibility = View.GONE
			}

			// This check runs after the button-text one, so its visibility choice is the one that
			// holds: the button always shows for isElite other than 1 and is always hidden for
			// members.
			if (cue.isElite != 1) {
				rootCard.background = activity.getDrawable(R.drawable.elite_card_gradient)
				eliteButton.visibility = View.VISIBLE
			} else {
				rootCard.background =
					activity.getDrawable(R.drawable.elite_card_gradient_green)
				eliteButton.visibility = View.GONE

				if ((cue.benefits != null) && !cue.benefits!!.isEmpty()) {
					cardList.visibility = View.VISIBLE
					benefitMessage.visibility = View.GONE
				} else {
					cardList.visibility = View.GONE

					// A member with no benefit list sees the single eliteMessage instead, with
					// padding given in raw pixels rather than dp.
					if (cue.eliteMessage != null && !cue.eliteMessage!!.isEmpty()) {
						rootCard.setPadding(25, 20, 20, 20)
						benefitMessage.visibility = View.VISIBLE
						benefitMessage.text = Html.fromHtml(cue.eliteMessage)
					}
				}
			}
		} else {
			// Lower-card version of the same layout, used for any stripPosition other than 0.
			val eliteCard = holder.eliteCard
			val benefitMessage = holder.bottomEliteBenefitMessage!!
			val rootCard = holder.bottomEliteRootCard!!
			val cardList = holder.bottomEliteCardList!!
			val eliteButton = holder.bottomEliteButton!!
			eliteCard!!.visibility = View.GONE
			holder.eliteCardBottom!!.visibility = View.VISIBLE
			if (cue.buttonText != null && !cue.buttonText!!.trim { it <= ' ' }.isEmpty()) {
				eliteButton.text = Html.fromHtml(cue.buttonText)
				eliteButton.visibility = View.VISIBLE
				eliteButton.setOnClickListener(ShopBagCueClickListener(this, position, cue))
			} else {
				eliteButton.visibility = View.GONE
			}
			holder.bottomEliteTitleOne!!.text = Html.fromHtml(cue.primaryTextOne)
			holder.bottomEliteTitleTwo!!.text = Html.fromHtml(cue.primaryTextTwo + " ")
			cardList.setLayoutManager(
				LinearLayoutManager(
					activity
				)
			)
			if ((cue.benefits != null) && !cue.benefits!!.isEmpty()) {
				cardList.adapter = EliteBenefitAdapter(cue.benefits)
			}

			// Same member and non-member rules as the upper card; setBackgroundDrawable and the
			// background property both set the view background here.
			if (cue.isElite != 1) {
				rootCard.setBackgroundDrawable(activity.getDrawable(R.drawable.elite_card_gradient))
				eliteButton.visibility = View.VISIBLE
			} else {
				rootCard.background =
					activity.getDrawable(R.drawable.elite_card_gradient_green)
				eliteButton.visibility = View.GONE

				if ((cue.benefits != null) && !cue.benefits!!.isEmpty()) {
					cardList.visibility = View.VISIBLE
					benefitMessage.visibility = View.GONE
				} else {
					cardList.visibility = View.GONE
					if (cue.eliteMessage != null && !cue.eliteMessage!!.isEmpty()) {
						rootCard.setPadding(25, 20, 20, 20)
						benefitMessage.visibility = View.VISIBLE
						benefitMessage.text = Html.fromHtml(cue.eliteMessage)
					}
				}
			}
		}
	}

	/**
	 * Shows the platform-fee line of the price-details row. It needs platformFee and a non-zero
	 * originalValue; both value and originalValue must parse as integers. Three cases are shown: a
	 * free fee in green, an unchanged fee in black, or a discounted fee with the original struck
	 * through. A parse failure hides the line.
	 */
	fun bindPlatformFee(holder: CartViewHolder, position: Int, data: CartItemList) {
		val rupee = activity.getString(R.string.rupee_symbol)
		if (data.platformFee == null) {
			hidePlatformFee(holder)
			return
		}

		val platformFee = data.platformFee
		val price = platformFee.value
		val originalPrice = platformFee.originalValue

		// A missing original value hides the whole line, since every shown case compares against
		// it.
		if (originalPrice == null) {
			hidePlatformFee(holder)
			return
		}

		// Exact string match on "0"; values like "00" pass this check and are judged after
		// parsing.
		if (originalPrice.equals("0", ignoreCase = true)) {
			hidePlatformFee(holder)
			return
		}

		// Both numbers go through toInt, so fractional or empty strings such as "9.5" throw and
		// land in the catch that hides the line.
		try {
			val originalPrice = originalPrice.toInt()
			val price = price.toInt()

			// For example, original 10 and value 0 show the label and FREE in bold green.
			if (originalPrice > 0 && price == 0) {
				bindPlatformFeeMessage(holder, platformFee, position)
				val feeCharges = holder.platformFeeCharges!!
				if (platformFee.label != null && !platformFee.label.isEmpty()) {
					holder.platformFeeLabel!!.text = platformFee.label
				}
				feeCharges.text = activity.getString(R.string.free_uppercase)
				feeCharges.setTextColor(activity.resources.getColor(R.color.primary_green_color_revamp))
				feeCharges.setTypeface(FontUtils.getMediumTypeface(PurplleApplication.instance), Typeface.BOLD)
				return
			}

			// Original 10 and value 10 show the rupee string plus 10 in the address color, with no
			// strike-through.
			if (originalPrice > 0 && price == originalPrice) {
				bindPlatformFeeMessage(holder, platformFee, position)
				val feeCharges = holder.platformFeeCharges!!
				val strFinalPrice = "$rupee$price"
				if (platformFee.label != null && !platformFee.label.isEmpty()) {
					holder.platformFeeLabel!!.text = platformFee.label
				}
				feeCharges.text = strFinalPrice
				feeCharges.setTextColor(activity.resources.getColor(R.color.address_black))
				return
			}

			// Original 20 and value 10 show both amounts: the original struck through in gray,
			// then the value in black.
			if (originalPrice > 0 && price < originalPrice) {
				if (platformFee.label != null && !platformFee.label.isEmpty()) {
					holder.platformFeeLabel!!.text = platformFee.label
				}

				bindPlatformFeeMessage(holder, platformFee, position)

				// With a one-character currency symbol, original 20 gives "x20" of length 3, so
				// the gray and strike-through spans cover indices 0 to 4, which includes the
				// separating space, and the black span covers the rest.
				val strFinalPrice = rupee + price
				val strOriginalPrice = rupee + originalPrice
				val combinedStr = "$strOriginalPrice $strFinalPrice"
				val spannableString = SpannableString(combinedStr)
				// original price is greyed and struck through
				spannableString.setSpan(
					ForegroundColorSpan(
						ContextCompat.getColor(
							activity,
							R.color.blush_medium_gray
						)
					),
					0,
					strOriginalPrice.length + 1,
					0
				)
				spannableString.setSpan(
					PurplleTypefaceSpan(
						FontUtils.getRegularTypeface(
							PurplleApplication.instance
						)
					), 0, strOriginalPrice.length + 1, 0
				)
				spannableString.setSpan(
					StrikethroughSpan(),
					0, strOriginalPrice.length + 1, 0
				)
				// The final-price span starts right after the space, matching the end of the
				// struck-through part.
				spannableString.setSpan(
					ForegroundColorSpan(
						ContextCompat.getColor(
							activity,
							R.color.address_black
						)
					),
					strOriginalPrice.length + 1, spannableString.length, 0
				)
				holder.platformFeeCharges!!.text = spannableString
			}
		} catch (e: Exception) {
			// Any parse or view failure hides all three fee views instead of leaving partial text.
			hidePlatformFee(holder)
		}
	}

	/**
	 * Looks through the banner views for a "full_banner" that has at least one widget item. The
	 * banner's viewGroup must match the user's stored membership status, or be 2, which matches
	 * every status. The first match is shown and the method returns at once. Each entry that does
	 * not match hides the banner first, so a list with no match leaves it hidden.
	 */
	fun bindBannerViews(holder: CartViewHolder, arrayList: ArrayList<Views>) {
		// Stored membership status, compared with each banner's viewGroup to pick the banner for
		// this user.
		val viewGroup = AppPreferences.getEliteStatus(activity)
		for (views in arrayList) {
			val viewType = views.viewType
			val viewWidgets: Widgets? =
				if (views.widgets != null && views.widgets.size > 0) views.widgets[0] as Widgets else null

			if (viewWidgets != null
				&& viewType.equals("full_banner", ignoreCase = true)
				&& (viewWidgets.widgetItems != null)
				&& !viewWidgets.widgetItems.isEmpty()
				&& ((viewGroup == views.viewGroup) || (views.viewGroup == 2))
			) {
				// Only the first widget item of the first widget is used; any further items or
				// widgets are ignored.
				val widgetItem = viewWidgets.widgetItems[0] as WidgetItems
				val imgUrl = widgetItem.imageUrl
				val deepLink = widgetItem.deepLinkUrl
				val bannerCard = holder.bannerCard
				val offerImage = holder.offerImage
				bannerCard!!.visibility = View.VISIBLE
				offerImage!!.visibility = View.VISIBLE

				// The placeholder shows while loading and also on error, so a failed URL never
				// leaves the card blank.
				Glide.with(activity as Context)
					.load(imgUrl)
					.placeholder(R.drawable.blush_purplle_image_placeholder)
					.error(R.drawable.blush_purplle_image_placeholder)
					.listener(ImageLoadListener())
					.into(offerImage)

				// The impression is recorded only when more than 80 percent of the card is on
				// screen and this widget item has not been counted; the flag is set before
				// dispatch, so later binds never repeat it.
				if (holder.percentVisibleLayout!!.visiblePercent() > 80 && !widgetItem.isImpressionSent) {
					val impressionItem = viewWidgets.widgetItems[0] as WidgetItems
					val experimentId = viewWidgets.exId
					impressionItem.isImpressionSent = true

					val positionList = ArrayList<Int>()
					positionList.add(1)
					val bannerType = ArrayList<String?>()
					bannerType.add("banner")
					val bannerVisibilityId = ArrayList<String?>()
					bannerVisibilityId.add(impressionItem.visibilityId)
					val listNameList = ArrayList<String?>()
					listNameList.add(impressionItem.slot)
					val slotList = ArrayList<String>()
					slotList.add("slot")

					// The list was just given one element, so this check always passes; the event
					// carries the banner's visibility id, its slot and the widget's experiment id
					// at position 1.
					if (!bannerVisibilityId.isEmpty()) {
						AnalyticsTracker.dispatchEvent(
							activity.applicationContext,
							AnalyticsTracker.newListingEvent(
								bannerType, bannerVisibilityId, slotList, listNameList,
								positionList, "cart", typeId, "",
								experimentId, null, 1,
								null, null
							), "feature_impression"
						)
					}
				}

				// The click listener gets the deep link and the whole widget, so the tap can be
				// routed and reported against the same banner.
				offerImage.setOnClickListener(
					BannerClickListener2(
						this,
						deepLink,
						viewWidgets
					)
				)
				// Returning here stops the loop, so a later non-matching entry cannot hide a
				// banner that is already shown.
				return
			}
			// Reached for each entry that does not qualify; a later qualifying entry turns the
			// card back on.
			holder.bannerCard!!.visibility = View.GONE
			holder.offerImage!!.visibility = View.GONE
		}
	}

	/**
	 * Makes the fee label and charges visible and shows the "know more" link only when the fee has
	 * a non-empty message. The link's listener gets the row position and the fee object.
	 * bindPlatformFee calls it in each shown case before setting the amount.
	 */
	fun bindPlatformFeeMessage(
		holder: CartViewHolder,
		platformFee: OrderPricing,
		position: Int
	) {
		val feeLabel = holder.platformFeeLabel
		val knowMore = holder.platformFeeKnowMore
		feeLabel!!.visibility = View.VISIBLE
		holder.platformFeeCharges!!.visibility = View.VISIBLE
		if (platformFee.message != null && !platformFee.message.isEmpty()) {
			knowMore!!.visibility = View.VISIBLE
			knowMore.setOnClickListener(
				PricingMessageClickListener(
					this,
					position,
					platformFee
				)
			)
		} else {
			knowMore!!.visibility = View.GONE
		}
	}

	/**
	 * Casts every holder to CartViewHolder and switches on the item's type. Each branch reads only
	 * the views that the holder's init looked up for that type. Because views are reused, each
	 * branch sets visibility both ways rather than relying on layout defaults. Types 5 and 1232
	 * have no branch, so their empty layouts are left as inflated.
	 */
	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		val holder = viewHolder as CartViewHolder
		val viewType = cartItems!![position].viewType
		val data = cartItems!![position]
		when (viewType) {
			// Cart product rows keep one inner adapter per holder; on rebind it gets the new items
			// and page fields and is refreshed, so scroll state and adapter are reused instead of
			// rebuilt.
			1, 13 -> {
				val adapter = holder.cartAdapter
				if (adapter != null) {
					adapter.cartItems = data.cartItems
					adapter.listType = viewType
					adapter.pageName = cartSource
					adapter.pageSection = this.typeId
					adapter.pageSource = this.listId
					adapter.notifyDataSetChanged()
				} else {
					// The first bind creates the inner adapter, passing this adapter so the
					// product list can call back into it.
					val innerAdapter = CartAdapter(
						this.activity,
						data.cartItems, listener, viewType, this
					)
					holder.cartAdapter = innerAdapter
					holder.recyclerView!!.adapter = innerAdapter
				}
			}

			20 -> {
				// Sent once for the adapter, using the user id as both list name and creative and
				// the GST checkbox string as the feature name.
				if (!gstImpressionSent) {
					val positionList = ArrayList<Int>()
					val userIdList = ArrayList<String?>()
					val creativeList = ArrayList<String?>()
					val featureList = ArrayList<String>()
					val defaultList = ArrayList<String>()
					positionList.add(0)
					userIdList.add(AppPreferences.getUserId(activity))
					creativeList.add(AppPreferences.getUserId(activity))
					featureList.add(activity.getString(R.string.gstCheckbox))
					defaultList.add(activity.getString(R.string.default_str))
					val gstImpression: ProductDetails2 = AnalyticsTracker.newListingEvent(
						userIdList, creativeList, featureList, defaultList, positionList,
						"cart", this.typeId, "", this.listId, "", 1, null, null
					)
					EventDataBuilder.trackEvent(
						PurplleApplication.instance,
						"feature_impression", gstImpression
					)
					gstImpressionSent = true
				}
				val composeView = holder.gstComposeView!!
				// The provider is built fresh at each bind from the item's enabled flag and the
				// adapter's current invoice, so new values show once the row is rebound.
				val gstViewEnabled = data.isGstViewEnabled()
				val invoice = gstInvoice
				val gstContent = GstInvoiceProvider(gstInfoListener, gstViewEnabled, invoice)
				// With this strategy the GST composition lives until the view tree's lifecycle
				// ends, so scrolling the row off screen does not dispose it.
				composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
				composeView.setContent(
					composableLambdaInstance(
						-1402653423, true,
						HomeComposeContent(gstContent, 1)
					) as (@Composable () -> Unit)
				)
			}

			1231 -> {
				val composeView = holder.cymeViaComposeView!!
				composeView.visibility = View.VISIBLE
				// The new-response flag is read into the provider before it is cleared below, so
				// the Compose content sees a fresh response only on the first bind after it
				// arrives.
				val newCymeViaApiResponse = data.isNewCymeViaApiResponse
				val cymeVia = data.cymeVia
				val cymeViaContent =
					CymeViaProvider(cymeViaListener, cymeVia, newCymeViaApiResponse)
				// This strategy disposes the composition when the view leaves the window or the
				// RecyclerView pool releases it, so a recycled holder starts from a new
				// composition.
				composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
				composeView.setContent(
					composableLambdaInstance(
						1651662869, true,
						HomeComposeContent(cymeViaContent, 2)
					) as (@Composable () -> Unit)
				)
				data.isNewCymeViaApiResponse = false
				composeView.requestLayout()
				// The runnable is posted so it runs after this layout pass; the flag is cleared at
				// once, so the effect happens once per request.
				if (data.isCymeViaAnimationPending) {
					composeView.post(HideUntilMeasuredRunnable(this, holder, position))
					data.isCymeViaAnimationPending = false
				}
			}

			6 -> {
				// Applies the shake at most once per request; clearing the flag keeps later
				// rebinds from shaking again.
				if (shakePending) {
					val shake =
						AnimationUtils.loadAnimation(activity, R.anim.shake)
					holder.priceDetailsText!!.animation = shake
					shakePending = false
				}

				// price details
				val rupee = activity.getString(R.string.rupee_symbol)
				val strTotalMRP = rupee + data.totalMrp
				holder.totalMrp!!.text = strTotalMRP
				val strSavingsOnMRP = "-" + rupee + data.savingOnMrp
				holder.savingOnMrp!!.text = strSavingsOnMRP
				val strSubTotal = rupee + data.subTotalCart
				holder.subTotal!!.text = strSubTotal

				// The small-cart charge is parsed with toInt, so it must be an integer string;
				// zero or less reads FREE in green and a positive amount reads in gray.
				if (data.smallCartCost == null) {
					holder.smallCartChargeGroup!!.visibility = View.GONE
				} else {
					val smallCartCharge = data.smallCartCost.toInt()
					if (smallCartCharge > 0) {
						val strSmallCartCharges = rupee + smallCartCharge
						holder.smallCartCharges!!.setTextColor(
							ContextCompat.getColor(
								activity,
								R.color.blush_medium_gray
							)
						)
						holder.smallCartCharges!!.text = strSmallCartCharges
					} else {
						holder.smallCartCharges!!.text = activity.getString(R.string.free_uppercase)
						holder.smallCartCharges!!.setTextColor(
							ContextCompat.getColor(
								activity,
								R.color.primary_green_color_revamp
							)
						)
					}
				}

				// The know-more listeners are attached on every bind, even though the charge
				// groups are hidden further down in both branches.
				holder.smallCartKnowMore!!.setOnClickListener(CartItemClickListener12(this, position, data))

				// shipping charge
				val shippingCharge: Int
				// A missing shipping cost counts as zero, which later shows FREE and picks the
				// "know more" variant of the combined-charges line.
				if (data.shippingCost != null) {
					shippingCharge = data.shippingCost.toInt()
				} else shippingCharge = 0

				holder.shippingKnowMore!!.setOnClickListener(ShippingTextClickListener(this, position, data))
				if (shippingCharge > 0) {
					holder.shippingCharges!!.text = rupee + shippingCharge
					holder.shippingCharges!!.setTextColor(
						ContextCompat.getColor(
							activity,
							R.color.blush_medium_gray
						)
					)
				} else {
					holder.shippingCharges!!.text = activity.getString(R.string.free_uppercase)
					holder.shippingCharges!!.setTextColor(
						ContextCompat.getColor(
							activity,
							R.color.primary_green_color_revamp
						)
					)
				}

				// shipping and other charges cost
				if (data.shippingAndOtherChargesCost != null && !data.shippingAndOtherChargesCost.equals(
						"0",
						ignoreCase = true
					)
				) {
					// Only a non-null value other than "0" is parsed; "0" and null both fall to
					// the green FREE branch without parsing.
					val shippingAndOtherCharges =
						data.shippingAndOtherChargesCost.toInt()
					if (shippingAndOtherCharges > 0) {
						val strOtherCharges = rupee + shippingAndOtherCharges
						holder.allCharges!!.setTextColor(
							ContextCompat.getColor(
								activity,
								R.color.primary_red_color_revamp
							)
						)
						holder.allCharges!!.text = strOtherCharges
					} else {
						holder.allCharges!!.text = activity.getString(R.string.free_uppercase)
						holder.allCharges!!.setTextColor(
							ContextCompat.getColor(
								activity,
								R.color.primary_green_color_revamp
							)
						)
					}
				} else {
					holder.allCharges!!.setTextColor(
						ContextCompat.getColor(
							activity,
							R.color.primary_green_color_revamp
						)
					)
					holder.allCharges!!.text = activity.getString(R.string.free_uppercase)
				}

				// shipping and other charges view
				if (shippingCharge > 0 || data.smallCartCost != null) {
					// When shipping is positive or a small-cart cost exists, the combined line
					// offers "view details", and the separate charge groups stay hidden until that
					// link is tapped.
					holder.allChargesViewDetails!!.text = activity.getString(R.string.view_details)
					holder.shippingChargeGroup!!.visibility = View.GONE
					holder.smallCartChargeGroup!!.visibility = View.GONE
					holder.allChargesDashedLine!!.layoutParams.height =
						activity.resources.getDimension(R.dimen._2dp).toInt()
					// The per-item flag records the charges impression once per item, whichever of
					// the two links is shown.
					if (!data.isAllChargesImpressionSent) {
						data.isAllChargesImpressionSent = true
						sendFeatureImpression(
							activity.getString(R.string.shipping_and_other_charges_unstranslatable),
							activity.getString(R.string.view_details_unstranslatable)
						)
					}

					holder.allChargesViewDetails!!.setOnClickListener(
						CartShippingClickListener(
							this, holder, data
						)
					)
				} else {
					// No separate charges: the combined line offers "know more" instead, with its
					// own listener.
					if (!data.isAllChargesImpressionSent) {
						data.isAllChargesImpressionSent = true
						sendFeatureImpression(
							activity.getString(R.string.shipping_and_other_charges_unstranslatable),
							activity.getString(R.string.know_more_unstranslatable)
						)
					}

					holder.allChargesViewDetails!!.text = activity.getString(R.string.know_more)
					holder.allChargesViewDetails!!.setOnClickListener(ShippingChargesClickListener2(this, position, data))
					holder.allChargesDashedLine!!.layoutParams.height =
						activity.resources.getDimension(R.dimen._2dp).toInt()
					holder.shippingChargeGroup!!.visibility = View.GONE
					holder.smallCartChargeGroup!!.visibility = View.GONE
				}

				// coupon discount
				val couponDiscount = data.couponDiscount.toDouble()
				// The cashback flag is a string on the coupon; null or empty means 0, and other
				// values go through toInt.
				val cashbackStatus =
					if (data.coupon != null) data.coupon.isCashBack else null
				val cashback =
					if (cashbackStatus != null && !cashbackStatus.isEmpty()) cashbackStatus.toInt() else 0

				// cash back offer
				if (cashback == 1) {
					val strCashback: String
					// Discount is a Double, so 50 prints as "50.0". A cashback coupon gets a
					// trailing asterisk, for example "-" + rupee + "50.0*". The view is disabled
					// whenever an amount is shown and enabled when it says "applied" or "apply".
					if (couponDiscount > 0.0) {
						strCashback = "-" + rupee + couponDiscount + "*"
						holder.couponDiscount!!.isEnabled = false
					} else {
						holder.couponDiscount!!.isEnabled = true
						strCashback = activity.getString(R.string.applied)
					}
					holder.couponDiscount!!.text = strCashback
				} else {
					// normal coupon discount
					if (couponDiscount > 0.0) {
						holder.couponDiscount!!.isEnabled = false
						val strCouponDiscount =
							"-" + rupee + couponDiscount
						holder.couponDiscount!!.text = strCouponDiscount
					} else {
						// With no discount amount, an attached coupon still reads "applied", and
						// no coupon at all reads "apply coupon".
						if (data.coupon != null) {
							holder.couponDiscount!!.isEnabled = true
							holder.couponDiscount!!.text =
								activity.getString(R.string.applied)
						} else {
							holder.couponDiscount!!.isEnabled = true
							holder.couponDiscount!!.text = activity.getString(R.string.apply_coupon_lowercase)
						}
					}
				}

				// The fee line is bound after the coupon line, and after parsing failures it hides
				// only its own views.
				bindPlatformFee(holder, position, data)
				// Tax is parsed to an integer only to decide visibility; the text uses the raw
				// string, so "12.50" would throw here while "12" shows "+" + rupee + "12".
				val couponTaxAmount = data.couponTax.toInt()
				if (couponTaxAmount > 0) {
					holder.gst!!.visibility = View.VISIBLE
					holder.gstLabel!!.visibility = View.VISIBLE
					holder.gstInfoIcon!!.visibility = View.VISIBLE
					val str = "+" + rupee + data.couponTax
					holder.gst!!.text = str
				} else {
					holder.gst!!.visibility = View.GONE
					holder.gstLabel!!.visibility = View.GONE
					holder.gstInfoIcon!!.visibility = View.GONE
				}

				holder.gstInfoIcon!!.setOnClickListener(ShopBagTaxClickListener(this, position, data))
				holder.couponDiscount!!.setOnClickListener(CartItemClickListener6(this, position, data))

				// order total
				val orderTotalStr = rupee + data.orderTotal
				holder.orderTotal!!.text = orderTotalStr

				// banner views
				if (data.views != null && !data.views.isEmpty()) {
					// Banner and membership cue sit in the same layout as the price details, so
					// they are shown or hidden on every type 6 bind.
					bindBannerViews(holder, data.views)
				} else {
					holder.bannerCard!!.visibility = View.GONE
				}

				// elite cue
				if (data.eliteCue != null) {
					bindEliteCue(holder, data.eliteCue, position)
				} else {
					holder.eliteCard!!.visibility = View.GONE
					holder.eliteCardBottom!!.visibility = View.GONE
				}
			}

			7 -> {
				// Free samples show only when the sample has items. The count string goes through
				// Integer.parseInt, so it must be numeric. "1" gives the singular label and "3"
				// gives the plural.
				val sample = data.sample
				val items = sample?.items
				if (items != null && !items.isEmpty()) {
					holder.freeSampleCard!!.visibility = View.VISIBLE
					holder.freeSamplesText!!.text = sample!!.title
					val sampleCount = sample.count
					val productLabel = activity.getString(R.string.product_translatable)
					val countLabel = if (Integer.parseInt(sampleCount) > 1) activity.getString(
						R.string.products_translatable
					) else productLabel
					val strSamplesCount = "$sampleCount $countLabel"
					holder.samplesCount!!.text = strSamplesCount
				} else {
					holder.freeSampleCard!!.visibility = View.GONE
				}

				val logInButton = holder.logInButton
				val giftWrapLayout = holder.giftWrapLayout
				// The sample object may be null here; the card listener receives it as is.
				holder.freeSampleCard!!.setOnClickListener(SampleClickListener(this, position, sample))
				// Gift wrap shows only when the flag equals 1; the checkbox mirrors the item's
				// added state at each bind.
				val isGiftWrapAvailable = data.isGiftWrapAvailable
				if (isGiftWrapAvailable == 1) giftWrapLayout!!.visibility =
					View.VISIBLE
				else giftWrapLayout!!.visibility = View.GONE
				holder.giftWrapCheckbox!!.isChecked = data.isGiftWrapAdded
				giftWrapLayout.setOnClickListener(
					CartItemClickListener10(
						this,
						position,
						data
					)
				)

				// Only signed-in users get coupon details; signed-out users see the promo label
				// and the login button instead.
				if (AppPreferences.isUserLoggedIn(PurplleApplication.instance)) {
					logInButton!!.visibility = View.GONE
					bindCoupon(holder, data.coupon, position)
				} else {
					logInButton!!.visibility = View.VISIBLE
					val loginString = activity.getString(R.string.apply_promo_code)
					holder.applyCouponLabel!!.text = loginString
					holder.couponYouSaved!!.visibility = View.GONE
				}
				holder.couponEditButton!!.setOnClickListener(CartItemClickListener8(this, position, data))
				logInButton.setOnClickListener(
					CartItemSelectListener(
						this,
						position,
						data
					)
				)
			}

			8 -> {
				// Alert row: picks an icon from typeIcon, falling back to type when typeIcon is
				// null or blank. The matches against the error and info strings ignore case, and
				// anything else gets the default alert icon.
				val alertMessage = data.alertMessage
				alertMessage.type

				val strTypeIcon =
					if ((alertMessage.typeIcon != null) && !alertMessage.typeIcon.trim { it <= ' ' }
							.isEmpty())
						alertMessage.typeIcon
					else
						alertMessage.type

				if (strTypeIcon.equals(
						PurplleApplication.instance.getString(R.string.error),
						ignoreCase = true
					)
				) {
					holder.alertIcon!!.setImageDrawable(
						ContextCompat.getDrawable(
							PurplleApplication.instance,
							R.drawable.ic_alert_icon_red
						)
					)
				} else if (strTypeIcon.equals(
						PurplleApplication.instance.getString(R.string.info_str),
						ignoreCase = true
					)
				) {
					holder.alertIcon!!.setImageDrawable(
						ContextCompat.getDrawable(
							PurplleApplication.instance,
							R.drawable.ic_info_black
						)
					)
				} else {
					holder.alertIcon!!.setImageDrawable(
						ContextCompat.getDrawable(
							PurplleApplication.instance,
							R.drawable.ic_alert_black
						)
					)
				}
				// The title is heading + ":" + message, with the message turned from HTML into
				// plain text. For example, heading "Note" and message "<b>Hi</b>" give "Note:Hi",
				// with the medium font over indices 0 to 4.
				var strTitle = ""
				if (alertMessage.heading != null && !alertMessage.heading.trim { it <= ' ' }.isEmpty()) {
					strTitle = alertMessage.heading
				}
				// With an empty heading and a message present the text starts with ":"; with
				// neither, the alert text is hidden.
				if (alertMessage.message != null && !alertMessage.message.isEmpty()) {
					strTitle = strTitle + ":" + Html.fromHtml(alertMessage.message)
				}

				if (!strTitle.isEmpty()) {
					val spannedOfferTitle = SpannableString(strTitle)
					val typeface = FontUtils.getMediumTypeface(
						PurplleApplication.instance
					)
					// The span length uses heading.length whenever heading is non-null, so a blank
					// heading gives a span that covers only its whitespace.
					spannedOfferTitle.setSpan(
						PurplleTypefaceSpan(typeface), 0,
						if (alertMessage.heading != null) alertMessage.heading.length else 0, 0
					)
					holder.alertText!!.visibility = View.VISIBLE
					holder.alertText!!.text = spannedOfferTitle
				} else {
					holder.alertText!!.visibility = View.GONE
				}
				holder.closeCrossIcon!!.text = alertMessage.buttonText
				holder.closeCrossIcon!!.setOnClickListener(CartItemClickListener9(this, position, data))
			}

			// The offers adapter is made once per holder, and only when offers exist; later binds
			// just swap the offers in and refresh. An empty first bind leaves it null, so the next
			// bind tries again.
			9 -> if (holder.offersAdapter == null) {
				if (data.offersList != null && !data.offersList.isEmpty()) {
					val offersList = data.offersList
					val adapter = CartOffersAdapter()
					adapter.inflater = LayoutInflater.from(activity)
					adapter.activity = activity
					adapter.offers = offersList
					adapter.displayType = this.typeId
					adapter.columnCount = 9
					holder.offersAdapter = adapter
					holder.offersRecycler!!.adapter = adapter
				}
			} else {
				holder.offersAdapter!!.offers = data.offersList
				holder.offersAdapter!!.notifyDataSetChanged()
			}

			4 -> {
				// Recommendation tab: when the row has a URL and its async data has not arrived,
				// the activity is asked to load it for the row's current position. The row is
				// still drawn now from whatever recoUrls already holds.
				if (data.recoUrls.recoUrl != null && !data.isAsyncResponseLoaded) {
					val reco = data.recoUrls.recoUrl
					activity.loadUrlWithExperiment(holder.adapterPosition, reco)
				}

				val recommendation = data.recoUrls
				val divider = holder.recoDivider!!
				val parentLayout = holder.parentLayout!!
				holder.recoTitle!!.text = recommendation.recTitle
				// Without items the count shows spaces, so the text view keeps its height until
				// the load finishes.
				val value =
					if (recommendation.items != null) recommendation.items.size
						.toString() + " " + activity.getString(R.string.products_translatable)
					else "       "
				holder.recoCount!!.text = value

				if (recommendation.items != null) parentLayout.setOnClickListener { v ->
					onRecoViewAll(
						position,
						v
					)
				}

				// elevation for the recommendation layout
				ViewCompat.setElevation(parentLayout, cardElevation)

				// The two radius flags choose one of four backgrounds and margins, so stacked tab
				// rows look like a single rounded card. The divider shows under rows that have
				// rows below them in the block (top-only and middle).
				val hasTopRadius = recommendation.hasTopRadius()
				val hasBottomRadius = recommendation.hasBottomRadius()
				val params =
					parentLayout.layoutParams as RecyclerView.LayoutParams

				divider.visibility = View.GONE
				// Margins are changed on the existing layout params object, so the values hold for
				// later layout passes of this view.
				if (hasTopRadius && hasBottomRadius) {
					parentLayout.background = topBottomRadiusDrawable
					params.topMargin = radiusMargin
					params.bottomMargin = radiusMargin
				} else if (hasTopRadius) {
					parentLayout.background = topRadiusDrawable
					params.topMargin = radiusMargin
					params.bottomMargin = 0
					divider.visibility = View.VISIBLE
				} else if (hasBottomRadius) {
					parentLayout.background = bottomRadiusDrawable
					params.bottomMargin = radiusMargin
					params.topMargin = 0
				} else {
					params.bottomMargin = 0
					params.topMargin = 0
					parentLayout.background = middleDrawable
					divider.visibility = View.VISIBLE
				}
			}

			27, 28 -> {
				// Same lazy load as the tab row, for the horizontal slider layouts (27 and 28).
				if (data.recoUrls.recoUrl != null && !data.isAsyncResponseLoaded) {
					val recoUrl = data.recoUrls.recoUrl
					activity.loadUrlWithExperiment(holder.adapterPosition, recoUrl)
				}
				val recommendation2 = data.recoUrls
				val subTotal = data.cartSubtotal
				val recTitle = recommendation2.recTitle
				val innerProductList = recommendation2.items
				val title = holder.recoTitle!!
				val viewAll = holder.viewAllButton!!
				title.text = recTitle
				if (recTitle != null && !recTitle.isEmpty()) {
					title.visibility = View.VISIBLE
				} else {
					title.visibility = View.GONE
				}
				// View all appears only with more than three products; three or fewer fit in the
				// slider without it.
				if (innerProductList != null && innerProductList.size > 3) {
					viewAll.visibility = View.VISIBLE
					viewAll.setOnClickListener { view ->
						onRecoViewAll(
							position,
							view
						)
					}
				} else {
					viewAll.visibility = View.GONE
				}

				// A recycled holder keeps its inner adapter and gets the new items and ids;
				// otherwise one is created and attached.
				val currentAdapter = holder.innerProductAdapter
				if (currentAdapter != null) currentAdapter.updateItems(
					innerProductList, position, recommendation2.widgetId,
					recommendation2.experimentalId
				)
				else {
					val innerProductAdapter = InnerProductAdapter(
						activity, innerProductList, position, listener, recommendation2.type,
						this.typeId, "", true, cartSource, recommendation2.widgetId,
						recommendation2.experimentalId, null
					)
					holder.innerProductAdapter = innerProductAdapter
					holder.recommendationList!!.adapter = innerProductAdapter
				}
				// Impression parameters are set at each bind so visibility tracking uses this
				// row's widget, experiment and cart subtotal.
				holder.recommendationList!!.setImpressionParams(
					cartSource, this.typeId, "",
					recommendation2.widgetId, recommendation2.experimentalId, "slider", subTotal
				)
			}

			10 -> {
				// Price-drop strip: shown only with a non-empty message and at least one product.
				// When shown, an impression is sent with the first product's cart id as the item
				// id, the total drop as promotion id and the response's x id as list id.
				val cartPriceDropResponse = cartItems!![position].cartPriceDropResponse
				if (cartPriceDropResponse != null
					&& cartPriceDropResponse.totalCartPriceDropMessage != null
					&& cartPriceDropResponse.products != null
					&& !cartPriceDropResponse.products.isEmpty()
					&& !cartPriceDropResponse.totalCartPriceDropMessage.isEmpty()
				) {
					val screenName = ArrayList<String>()
					val creativeName = ArrayList<String>()
					val promotionName = ArrayList<String>()
					val promotionId = ArrayList<String>()
					val positionList = ArrayList<Int>()
					val itemId =
						if (cartPriceDropResponse.products[0] != null)
							(cartPriceDropResponse.products[0] as Products).cartId
						else ""
					screenName.add("price_drop_strip")
					promotionName.add("price_drop_strip")
					promotionId.add("" + cartPriceDropResponse.totalCartPriceDrop)
					positionList.add(position)
					creativeName.add("default")
					// Each bind that finds a valid response sends this impression; there is no
					// per-item flag here.
					EventDataBuilder.trackEvent(
						activity,
						"feature_impression",
						AnalyticsTracker.newListingEvent(
							screenName, creativeName, promotionName, promotionId, positionList,
							"cart", itemId, "", cartPriceDropResponse.xId, "", 1, null, ""
						)
					)
					holder.priceDropLayout!!.visibility = View.VISIBLE
					holder.priceDropText!!.text =
						Html.fromHtml(cartPriceDropResponse.totalCartPriceDropMessage)
					val params = LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
					)
					params.setMargins(
						0,
						PurplleApplication.instance.resources.getDimension(R.dimen._0P5dp).toInt(),
						0,
						PurplleApplication.instance.resources.getDimension(R.dimen._0P5dp).toInt()
					)
					holder.priceDropLayout!!.layoutParams = params
				} else {
					// Hidden rows keep one pixel of height rather than zero, with full width.
					holder.priceDropLayout!!.visibility = View.GONE
					val params =
						LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
					holder.priceDropLayout!!.layoutParams = params
				}
				// The view-all listener is attached in both branches, with the response object
				// that may be null.
				holder.priceDropViewAll!!.setOnClickListener(
					CartPriceDropClickListener(
						this,
						position,
						cartPriceDropResponse
					)
				)
			}

			11 -> {
				// Membership auto-add strip. The first part may start a network request for gift
				// products, and the second fills the card. A null strip collapses the row to one
				// pixel.
				val eliteAutoAddStrip: EliteAutoAddStrip? =
					data.eliteAutoAddStrip
				if (eliteAutoAddStrip != null) {
					// Requests the gift list only once: while the response is not loaded and the
					// offer URL is non-blank.
					if (!eliteAutoAddStrip.isEliteGiftResponseLoaded && (eliteAutoAddStrip.offerUrl != null) && !(eliteAutoAddStrip.offerUrl.trim { it <= ' ' }).isEmpty()) {
						val url = eliteAutoAddStrip.offerUrl
						val adapterPosition = holder.adapterPosition
						val cartViewModel = activity.cartViewModel
						// fetches the elite gift products for this strip
						val requestParams = TaggedString("/$url")
						// The request carries the row's adapter position as its code, and the
						// observer gets the same position so the result can be matched to this
						// row.
						requestParams.code = adapterPosition
						val applicationContext = cartViewModel.recoWidgetHelper.application.applicationContext
						val request: BaseApiRequest<*, *, *> = ApiRequestRepository(
							"get",
							applicationContext, null, requestParams, ChoiceOfFreebieResponse::class.java
						)
						// Observed with the activity as lifecycle owner, so the observer is
						// removed when the activity is destroyed.
						val observer = ShopBagFreebieObserver(activity, adapterPosition)
						@Suppress("UNCHECKED_CAST")
						request.liveData.observe(activity, observer as Observer<Any?>)
					}
					// With no offer URL there is nothing to fetch, so the strip is marked loaded
					// and the gift section below takes its loaded branch.
					if (eliteAutoAddStrip.offerUrl == null || eliteAutoAddStrip.offerUrl
							.isEmpty()
					) eliteAutoAddStrip.isEliteGiftResponseLoaded = true
				}
				if (eliteAutoAddStrip != null) {
					val autoAddLayout = holder.eliteAutoAddLayout!!
					val chooseGiftHeading = holder.chooseGiftHeading!!
					val eliteDivider = holder.eliteDivider!!
					val curveLine = holder.eliteCurveLine!!
					val eliteDiscount = holder.eliteDiscount!!
					val eliteTitle = holder.eliteMemTitle!!
					val topDivider = holder.topDivider!!
					val extraMessageLayout = holder.extraEliteMessageLayout!!
					val giftList = holder.eliteGiftList!!
					val visibleItemText = holder.visibleItemText!!
					val eliteMessage = holder.eliteMessage!!
					val benefitList = holder.eliteBenefitList!!
					val expireMessage = holder.membershipExpireMessage!!
					val iconAnimation = holder.eliteIconAnimation!!
					val giftSectionGroup = holder.giftSectionGroup!!
					val dotIndicatorGroup = holder.dotIndicatorGroup!!
					val addButton = holder.eliteAddButton!!
					autoAddLayout.visibility = View.VISIBLE
					// Margins are 16/5/16/0 from dimension resources, set as fresh LinearLayout
					// params each bind.
					val params1 = LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
					)
					params1.setMargins(
						PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt(),
						PurplleApplication.instance.resources.getDimension(R.dimen._5dp).toInt(),
						PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt(),
						0
					)
					holder.eliteAutoAddLayout!!.layoutParams = params1
					val screenName = ArrayList<String>()
					val promoNames = ArrayList<String>()
					val creativeNames = ArrayList<String>()
					val promoIds = ArrayList<String>()
					val positions = ArrayList<Int>()
					// A null cart id falls back to "default" in the analytics section field.
					val cartId = if (eliteAutoAddStrip.cartId != null) eliteAutoAddStrip.cartId else "default"

					// feature impression for the elite add strip
					screenName.add(activity.getString(R.string.elite_auto_add_strip))
					// Renewal cards report a different creative name from first-time add strips;
					// the product id becomes the promotion name, or the default string when empty.
					if (eliteAutoAddStrip.isRenewalCard == 1) {
						creativeNames.add(activity.getString(R.string.elite_auto_renew_strip))
					} else creativeNames.add(activity.getString(R.string.elite_auto_add_strip))
					promoIds.add("" + eliteAutoAddStrip.price)
					positions.add(position)
					if (eliteAutoAddStrip.productId != null && !eliteAutoAddStrip.productId.isEmpty()) {
						promoNames.add(eliteAutoAddStrip.productId)
					} else
						promoNames.add(PurplleApplication.instance.getString(R.string.default_str))
					val cartProductDetails: ProductDetails2 = AnalyticsTracker.newListingEvent(
						screenName, promoNames, creativeNames, promoIds, positions,
						"cart", cartId, "", "", "", 1, null, null
					)
					// Action and value are both set to the add string before the impression is
					// tracked.
					cartProductDetails.action = activity.getString(R.string.add)
					cartProductDetails.value = activity.getString(R.string.add)
					EventDataBuilder.trackEvent(
						PurplleApplication.instance,
						"feature_impression", cartProductDetails
					)

					// Animation load errors are swallowed, both through an empty failure listener
					// and the catch, so a bad URL leaves the icon blank instead of crashing the
					// bind.
					if (eliteAutoAddStrip.eliteIconAnimationUrl != null && !eliteAutoAddStrip.eliteIconAnimationUrl.trim { it <= ' ' }.isEmpty()) {
						try {
							iconAnimation.setFailureListener { }
							iconAnimation.setAnimationFromUrl(eliteAutoAddStrip.eliteIconAnimationUrl)
							iconAnimation.playAnimation()
						} catch (exception: Exception) {
						}
					}

					// The renew message turns on the extra message block and starts a shimmer on
					// the shine view.
					if ((eliteAutoAddStrip.renewMessage) != null && !eliteAutoAddStrip.renewMessage.isEmpty()) {
						extraMessageLayout.visibility = View.VISIBLE
						topDivider.visibility = View.VISIBLE
						holder.extraEliteMessage!!.text = Html.fromHtml(eliteAutoAddStrip.renewMessage)
						val membershipShine = holder.membershipShine!!
						// A one-element array lets the listener class get the same animation
						// instance; its duration is set to 2000 ms before it starts.
						val shimmerAnim: Array<Animation> =
							arrayOf(AnimationUtils.loadAnimation(activity, R.anim.left_to_right_anim))
						shimmerAnim[0].duration = 2000L
						membershipShine.startAnimation(shimmerAnim[0])
						shimmerAnim[0].setAnimationListener(AnimationChainListener(membershipShine, shimmerAnim))
					} else {
						extraMessageLayout.visibility = View.GONE
						topDivider.visibility = View.GONE
					}

					// An expiry date under the button changes the button margins: no top margin
					// and a 30dp bottom margin to leave room for the message. Otherwise the
					// margins are 12dp top and 16dp bottom.
					if (eliteAutoAddStrip.memExpiryDate != null && !eliteAutoAddStrip.memExpiryDate.isEmpty()) {
						val itemLayoutParams =
							addButton.layoutParams as ConstraintLayout.LayoutParams
						itemLayoutParams.topMargin = 0
						itemLayoutParams.leftMargin =
							PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt()
						itemLayoutParams.rightMargin =
							PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt()
						itemLayoutParams.bottomMargin =
							PurplleApplication.instance.resources.getDimension(R.dimen._30dp).toInt()
						addButton.layoutParams = itemLayoutParams

						expireMessage.visibility = View.VISIBLE
						expireMessage.text = Html.fromHtml(eliteAutoAddStrip.memExpiryDate)
					} else {
						val itemLayoutParams =
							addButton.layoutParams as ConstraintLayout.LayoutParams
						itemLayoutParams.topMargin =
							PurplleApplication.instance.resources.getDimension(R.dimen._12dp).toInt()
						itemLayoutParams.leftMargin =
							PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt()
						itemLayoutParams.rightMargin =
							PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt()
						itemLayoutParams.bottomMargin =
							PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt()
						addButton.layoutParams = itemLayoutParams
						expireMessage.visibility = View.GONE
					}

					// Finds the emphasized word, the string resource, in the title after each word
					// has been capitalized. The search runs on a lowercased copy, so it ignores
					// case.
					val strEliteTxt = activity.getString(R.string.pro)
					val strFinalEliteTitle = WordUtils.capitalizeFully(eliteAutoAddStrip.primaryText)
					val indexStartElite = strFinalEliteTitle.lowercase(Locale.getDefault()).indexOf(strEliteTxt)
					val indexEndElite = strEliteTxt.length + indexStartElite
					// When the word is present the whole title is black in the medium font, and
					// the word's index range is set in bold; for example, a word found at index 5
					// with length 3 is bold from 5 to 8.
					if (indexStartElite != -1) {
						val strEliteTxtCaps = strFinalEliteTitle.replace(
							strEliteTxt,
							WordUtils.capitalizeFully(strEliteTxt)
						)
						val spannedEliteTitle = SpannableString(strEliteTxtCaps)
						spannedEliteTitle.setSpan(
							ForegroundColorSpan(
								ContextCompat.getColor(
									activity,
									R.color.black
								)
							), 0, spannedEliteTitle.length,
							Spannable.SPAN_INCLUSIVE_INCLUSIVE
						)
						spannedEliteTitle.setSpan(
							PurplleTypefaceSpan(
								FontUtils.getMediumTypeface(
									activity
								)
							),
							0, spannedEliteTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
						)
						spannedEliteTitle.setSpan(
							PurplleTypefaceSpan(FontUtils.getBoldTypeface(activity)),
							indexStartElite, indexEndElite,
							Spannable.SPAN_INCLUSIVE_INCLUSIVE
						)
						eliteTitle.text = spannedEliteTitle
					} else {
						eliteTitle.text = eliteAutoAddStrip.primaryText
					}
					holder.eliteMemPlan!!.text = "(" + eliteAutoAddStrip.months + ")"
					holder.eliteMrp!!.text = eliteAutoAddStrip.price
					holder.eliteOfferPrice!!.text = eliteAutoAddStrip.ourPrice
					// With the extra discount flag set, the text joins both percentages, for
					// example memDiscount 10 and additionalDiscount 5 give "10% + 5" plus the
					// percentage-off string, and the curve line shows.
					if (eliteAutoAddStrip.isShowAdditionalDiscount == 1) {
						val additionalDiscount =
							("${eliteAutoAddStrip.memDiscount}% + ${eliteAutoAddStrip.additionalDiscount}"
								+ activity.getString(R.string.percentage_off))
						eliteDiscount.text = additionalDiscount
						curveLine.visibility = View.VISIBLE
					} else {
						eliteDiscount.text = eliteAutoAddStrip.discount
						curveLine.visibility = View.GONE
					}

					// The benefits list and divider show only when there are benefits; the heading
					// also needs a non-empty benefitsHeading.
					if ((eliteAutoAddStrip.benefits != null) && !eliteAutoAddStrip.benefits.isEmpty()) {
						benefitList.visibility = View.VISIBLE
						eliteDivider.visibility = View.VISIBLE
						val benefits = eliteAutoAddStrip.benefits
						benefitList.adapter = EliteBenefitAdapter(benefits)
						if ((eliteAutoAddStrip.benefitsHeading != null) && !eliteAutoAddStrip.benefitsHeading.isEmpty()) {
							eliteMessage.visibility = View.VISIBLE
							eliteMessage.text = eliteAutoAddStrip.benefitsHeading
						}
					} else {
						benefitList.visibility = View.GONE
						eliteMessage.visibility = View.GONE
						eliteDivider.visibility = View.GONE
					}

					val buttonText = eliteAutoAddStrip.buttonText
					// A null or blank button text falls back to the default join label.
					addButton.text = if (eliteAutoAddStrip.buttonText == null || eliteAutoAddStrip.buttonText.trim { it <= ' ' }
							.isEmpty()) activity.getString(R.string.join_elite_) else buttonText
					// Three gift states: not loaded shows placeholder text and an adapter of type
					// 47; loaded but empty hides the section; loaded with products shows the real
					// heading and an adapter of type 46.
					if (!eliteAutoAddStrip.isEliteGiftResponseLoaded) {
						giftSectionGroup.visibility = View.VISIBLE
						dotIndicatorGroup.visibility = View.GONE
						chooseGiftHeading.text = "                    "
						visibleItemText.text = " "

						val eliteAutoAddInnerAdapter = InnerProductAdapter(
							activity, eliteAutoAddStrip.offerProducts, position, null, 47,
							typeId, "", true, cartSource, "", "", null
						)
						giftList.adapter = eliteAutoAddInnerAdapter
					} else if (eliteAutoAddStrip.isEliteGiftResponseLoaded && (eliteAutoAddStrip.offerProducts == null || eliteAutoAddStrip.offerProducts.isEmpty())) {
						giftSectionGroup.visibility = View.GONE
						dotIndicatorGroup.visibility = View.GONE
					} else if (eliteAutoAddStrip.isEliteGiftResponseLoaded && (eliteAutoAddStrip.offerProducts != null
								) && eliteAutoAddStrip.offerProducts.size > 0
					) {
						giftSectionGroup.visibility = View.VISIBLE
						chooseGiftHeading.text = eliteAutoAddStrip.chooseGiftTitle
						val eliteGiftProductsAdapter = InnerProductAdapter(
							activity,
							eliteAutoAddStrip.offerProducts,
							position,
							null,
							46,
							typeId,
							"",
							true,
							cartSource,
							"",
							"",
							null
						)
						giftList.adapter = eliteGiftProductsAdapter
						// Clearing first stops rebinds from stacking scroll listeners on a
						// recycled list.
						giftList.clearOnScrollListeners()
						giftList.addOnScrollListener(
							AutoAddScrollListener(
								this,
								eliteAutoAddStrip,
								holder
							)
						)
						// Dots and the "n/total" text show only for more than two products and
						// start at the first item.
						if (eliteAutoAddStrip.offerProducts.size > 2) {
							updateDotIndicator(0, holder, eliteAutoAddStrip.offerProducts.size)
							dotIndicatorGroup.visibility = View.VISIBLE
							visibleItemText.visibility = View.VISIBLE
						} else {
							visibleItemText.text = " "
							dotIndicatorGroup.visibility = View.GONE
						}
					} else {
						dotIndicatorGroup.visibility = View.GONE
						giftSectionGroup.visibility = View.GONE
					}

					// The button's background resource must be an AnimationDrawable for this cast;
					// it is started at every bind.
					addButton.setBackgroundResource(R.drawable.button_gradient_animation)
					val gradientDrawable =
						addButton.background as AnimationDrawable
					gradientDrawable.start()

					addButton.setOnClickListener(AddClickListener(this, position, eliteAutoAddStrip))
				} else {
					// A null strip collapses the row to a one-pixel view instead of removing it.
					holder.eliteAutoAddLayout!!.visibility = View.GONE
					val params = ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						1
					)
					holder.eliteAutoAddLayout!!.layoutParams = params
				}
			}

			12 -> {
				// Offer row: shows the message and opens the offers list through a listener that
				// gets the row's position and data.
				holder.offerTitle!!.text = data.offerAvailableMessage
				holder.offersViewAll!!.setOnClickListener(
					CartItemClickListener7(
						this,
						position,
						data
					)
				)
			}

			14 -> {
				val progressBar = holder.checkPincodeProgressBar
				val pinEditText = holder.pinCodeEditText
				val deliverableMsg = holder.deliverableMsg
				// The spinner's visibility follows the item's flag, so a rebind during a check
				// keeps showing progress.
				progressBar!!.visibility = if (data.isShowDeliveryProgressbar) View.VISIBLE else View.GONE
				holder.checkButton!!.setOnClickListener(CartItemClickListener11(this, holder, data))
				// A service message means the check has finished: the spinner goes, the message
				// slides in and is red when the pincode is not serviceable and green when it is.
				if (data.pincodeServiceMessage != null) {
					holder.checkPincodeProgressBar!!.visibility = View.GONE
					val animation = AnimationUtils.loadAnimation(activity, R.anim.slide_from_left)
					holder.deliveryMsgLayout!!.animation = animation
					pinEditText!!.setText(data.pincode)
					deliverableMsg!!.text = data.pincodeServiceMessage
					deliverableMsg.setTypeface(FontUtils.getRegularTypeface(PurplleApplication.instance), Typeface.NORMAL)
					deliverableMsg.setTextColor(
						if (!data.isPincodeServiceAvailable)
							ContextCompat.getColor(activity, R.color.primary_red_color_revamp)
						else
							ContextCompat.getColor(activity, R.color.primary_green_color_revamp)
					)
				}
				// The keyboard action listener lets the input's action submit without tapping the
				// button.
				pinEditText!!.setOnEditorActionListener(SearchEditorActionListener(this, holder, data))
			}

			3 -> {
				// Membership strip: a background image loads into the membership image, and the
				// error listener gets the holder. The title is the primary text, then ":" and the
				// secondary text taken out of its HTML.
				val eliteStrip = data.eliteStrip
				val imageRequest = Picasso.get().load("https://media.shop.example/mediafiles/ecomm/promo/1573739056_elite-banner-bg.jpg")
				imageRequest.error(R.color.elite_background_error)
				val membershipImage = holder.eliteMembershipImage
				val signInText = holder.signInText
				val tickIcon = holder.tickIcon
				val primaryText = holder.elitePrimaryText
				val joinEliteButton = holder.joinEliteButton
				imageRequest.into(membershipImage, EliteBackgroundErrorListener(this, holder))

				// primaryText and secondaryText are read without null checks, so the strip must
				// supply both as strings.
				val strPrimaryText = if ((!eliteStrip.primaryText.isEmpty())) eliteStrip.primaryText else ""
				val strSecondaryText: String
				if (!eliteStrip.secondaryText.isEmpty()) {
					strSecondaryText = strPrimaryText + ":" + Html.fromHtml(eliteStrip.secondaryText)
				} else {
					strSecondaryText = strPrimaryText
				}

				if (!strSecondaryText.isEmpty()) {
					val strEliteTitle = "" + strSecondaryText
					val spannedEliteTitle = SpannableString(strEliteTitle)
					val typeface = FontUtils.getMediumTypeface(
						PurplleApplication.instance
					)
					// The medium font covers only the primary part; for example, primary "Join"
					// gives a span from 0 to 4 in "Join:" plus the secondary text.
					spannedEliteTitle.setSpan(
						PurplleTypefaceSpan(typeface),
						0, strPrimaryText.length, 0
					)
					primaryText!!.text = spannedEliteTitle
					primaryText.visibility = View.VISIBLE
				} else {
					primaryText!!.visibility = View.GONE
				}

				// The button and the image listeners are attached only when there is button text;
				// otherwise the button is hidden and the image keeps whatever listener it had.
				if (!eliteStrip.primaryButtonText.trim { it <= ' ' }.isEmpty()) {
					joinEliteButton!!.visibility = View.VISIBLE
					joinEliteButton.text = eliteStrip.primaryButtonText
					joinEliteButton.setBackgroundColor(
						ContextCompat.getColor(
							activity,
							R.color.repeat_bg_color
						)
					)
					joinEliteButton.setOnClickListener(EliteBannerClickListener(this, position, data))
					holder.eliteMembershipImage!!.setOnClickListener(CartBannerClickListener(this, position, data))
				} else {
					joinEliteButton!!.visibility = View.GONE
				}

				// The tick icon shows whenever the strip has a non-blank icon value, but it loads
				// a fixed image rather than that value.
				if (eliteStrip.icon != null && !eliteStrip.icon.trim { it <= ' ' }.isEmpty()) {
					Picasso.get().load("https://media.shop.example/mediafiles/ecomm/promo/1573739057_elite-icon.png")
						.into(tickIcon, null)
					tickIcon!!.visibility = View.VISIBLE
				} else {
					tickIcon!!.visibility = View.GONE
				}
				if (AppPreferences.isUserLoggedIn(activity.applicationContext)) {
					signInText!!.visibility = View.GONE
				} else {
					signInText!!.visibility = View.VISIBLE
				}
			}
		}
	}

	/**
	 * Inflates one layout per known type, without attaching it to the parent. Types 1 and 13 share
	 * the cart item layout, 5 and 1232 share the zero-height layout, and 20 and 1231 share the
	 * Compose interop layout. Any other code leaves view null, and CartViewHolder's constructor
	 * then throws on view!!.
	 */
	@NonNull
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		var view: View? = null
		when (viewType) {
			6 -> view = LayoutInflater.from(activity).inflate(
				R.layout.cart_price_details_and_elite_banner_layout,
				parent, false
			)

			11 -> view = LayoutInflater.from(activity).inflate(
				R.layout.elite_auto_card_added,
				parent, false
			)

			4 -> view = LayoutInflater.from(activity).inflate(
				R.layout.cart_reco_tab_layout,
				parent,
				false
			)

			27, 28 -> view =
				LayoutInflater.from(activity)
					.inflate(R.layout.cart_reco_recycler_layout, parent, false)

			1 -> view = LayoutInflater.from(activity).inflate(
				R.layout.cart_item_layout,
				parent, false
			)

			13 -> view = LayoutInflater.from(activity).inflate(
				R.layout.cart_item_layout,
				parent, false
			)

			9 -> view = LayoutInflater.from(activity).inflate(
				R.layout.product_overview_offer_layout_for_cart,
				parent, false
			)

			3 -> view = LayoutInflater.from(activity)
				.inflate(R.layout.join_elite_membership_strip_layout, parent, false)

			5 -> view = LayoutInflater.from(activity).inflate(
				R.layout.no_height_layout,
				parent, false
			)

			12 -> view = LayoutInflater.from(activity).inflate(
				R.layout.offer_layout,
				parent, false
			)

			1232 -> view = LayoutInflater.from(activity).inflate(
				R.layout.no_height_layout,
				parent, false
			)

			7 -> view = LayoutInflater.from(activity).inflate(
				R.layout.promo_code_and_free_samples_layout, parent, false
			)

			10 -> view = LayoutInflater.from(activity).inflate(
				R.layout.cart_price_drop_layout, parent, false
			)

			8 -> view =
				LayoutInflater.from(activity).inflate(
					R.layout.alert_header_message_cart_layout, parent, false
				)

			14 -> view = LayoutInflater.from(activity).inflate(
				R.layout.check_delivery_layout, parent, false
			)

			20 -> {
				view = LayoutInflater.from(activity).inflate(R.layout.compose_view_interop, parent, false)
			}
			1231 -> {
				view = LayoutInflater.from(activity).inflate(R.layout.compose_view_interop, parent, false)
			}
		}
		// viewType is passed on so the holder looks up only the views of its own layout.
		return CartViewHolder(view, viewType)
	}

	/**
	 * Holds the views for every row kind as nullable fields, but its init fills only those of the
	 * given type. The rest stay null, so bind code must touch only its own type's fields, because
	 * the !! reads throw on any other. Being an inner class, it can reach the adapter's activity
	 * for resources.
	 */
	inner class CartViewHolder(view: View?, viewType: Int) : RecyclerView.ViewHolder(
		view!!
	) {
		/**
		 * Nested state that lives as long as the holder: the inner cart, offers and product
		 * adapters are kept here so rebinds update them instead of rebuilding.
		 */
		var recyclerView: RecyclerView? = null
		var cartAdapter: CartAdapter? = null
		var offersAdapter: CartOffersAdapter? = null
		var innerProductAdapter: InnerProductAdapter<Items>? = null

		// price details
		var priceDetailsText: TextView? = null
		var totalMrp: TextView? = null
		var savingOnMrp: TextView? = null
		var subTotal: TextView? = null
		var smallCartChargeGroup: Group? = null
		var shippingChargeGroup: Group? = null
		var shippingCharges: TextView? = null
		var shippingKnowMore: TextView? = null
		var smallCartCharges: TextView? = null
		var smallCartKnowMore: TextView? = null
		var allChargesDashedLine: ImageView? = null
		var allCharges: TextView? = null
		var allChargesViewDetails: TextView? = null
		var couponDiscount: TextView? = null
		var orderTotal: TextView? = null
		var gst: TextView? = null
		var gstLabel: TextView? = null
		var gstInfoIcon: TextView? = null

		// coupon and free samples
		var samplesCount: TextView? = null
		var freeSamplesText: TextView? = null
		var giftWrapCheckbox: AppCompatRadioButton? = null
		var applyCouponLabel: TextView? = null
		var couponYouSaved: TextView? = null
		var couponEditButton: TextView? = null
		var applyCouponCard: PercentVisibleLayout? = null
		var logInButton: TextView? = null
		var couponExpiresLayout: ConstraintLayout? = null

		// coupon timer
		var expiryMsg: TextView? = null
		var hourTimer: TickerView? = null
		var minTimer: TickerView? = null
		var secTimer: TickerView? = null

		// recommendations
		var recoTitle: TextView? = null
		var viewAllButton: TextView? = null
		var recommendationList: ImpressionRecyclerView<*>? = null
		var recoCount: TextView? = null
		var parentLayout: View? = null
		var recoDivider: View? = null

		// offer
		var offerTitle: TextView? = null
		var offersViewAll: TextView? = null

		// pin code
		var pinCodeEditText: EditText? = null
		var deliverableMsg: TextView? = null
		var checkPincodeProgressBar: ProgressBar? = null
		var checkButton: TextView? = null
		var pinCodeInputLayout: TextInputLayout? = null
		var checkDeliveryLabel: TextView? = null

		var deliveryMsgLayout: LinearLayout? = null

		// offers list
		var offersRecycler: RecyclerView? = null

		// elite membership strip
		var elitePrimaryText: TextView? = null
		var tickIcon: ImageView? = null
		var joinEliteButton: TextView? = null
		var signInText: TextView? = null
		var eliteMembershipImage: ImageView? = null

		// elite cue, top card
		var eliteCard: LinearLayout? = null
		var eliteRootCard: LinearLayout? = null
		var eliteLogo: ImageView? = null
		var eliteButton: TextView? = null
		var eliteBenefitMessage: TextView? = null
		var eliteTitleOne: TextView? = null
		var eliteTitleTwo: TextView? = null
		var eliteCardList: RecyclerView? = null

		// elite cue, bottom card
		var eliteCardBottom: LinearLayout? = null
		var bottomEliteRootCard: LinearLayout? = null
		var bottomEliteButton: TextView? = null
		var bottomEliteTitleOne: TextView? = null
		var bottomEliteTitleTwo: TextView? = null
		var bottomEliteBenefitMessage: TextView? = null
		var bottomEliteCardList: RecyclerView? = null

		// banner
		var offerImage: ImageView? = null
		var bannerCard: CardView? = null
		var percentVisibleLayout: PercentVisibleLayout? = null

		// platform fee
		var platformFeeLabel: TextView? = null
		var platformFeeCharges: TextView? = null
		var platformFeeKnowMore: TextView? = null

		// cart price drop
		var priceDropLayout: LinearLayout? = null
		var priceDropViewAll: TextView? = null
		var priceDropText: TextView? = null

		// free sample
		var freeSampleCard: CardView? = null
		var giftWrapLayout: LinearLayout? = null

		// alert message
		var alertIcon: ImageView? = null
		var alertText: TextView? = null
		var closeCrossIcon: TextView? = null

		// elite auto add
		var eliteMemPlan: TextView? = null
		var eliteMemTitle: TextView? = null
		var eliteMrp: TextView? = null
		var eliteOfferPrice: TextView? = null
		var eliteDiscount: TextView? = null
		var eliteCurveLine: ImageView? = null
		var membershipExpireMessage: TextView? = null
		var eliteAddButton: TextView? = null
		var eliteMessage: TextView? = null
		var extraEliteMessage: TextView? = null
		var eliteBenefitList: RecyclerView? = null
		var eliteGiftList: RecyclerView? = null
		var eliteDivider: View? = null
		var topDivider: View? = null
		var extraEliteMessageLayout: RelativeLayout? = null
		var membershipShine: ImageView? = null
		var chooseGiftHeading: TextView? = null
		var eliteIconAnimation: LottieAnimationView? = null
		var giftSectionGroup: Group? = null
		var dotIndicatorGroup: LinearLayout? = null
		var dotIndicator1: ImageView? = null
		var dotIndicator2: ImageView? = null
		var dotIndicator3: ImageView? = null
		var visibleItemText: TextView? = null
		var eliteAutoAddLayout: ConstraintLayout? = null
		var gstComposeView: ComposeView? = null
		var cymeViaComposeView: ComposeView? = null

		/**
		 * Looks up views by type. Types 20 and 1231 both use the same composeView id from the
		 * shared interop layout, stored in different fields so each bind branch finds its own.
		 */
		init {
			if (viewType == 20) {
				gstComposeView = itemView.findViewById(R.id.composeView)
			} else if (viewType == 1231) {
				cymeViaComposeView = itemView.findViewById(R.id.composeView)
				if (cymeViaComposeView != null) {
					cymeViaComposeView!!.visibility = View.VISIBLE
				}
			} else if (viewType == 3) {
				elitePrimaryText = itemView.findViewById(R.id.primary_text)
				tickIcon = itemView.findViewById(R.id.tick_icon)
				joinEliteButton = itemView.findViewById(R.id.join_elite_button)
				signInText = itemView.findViewById(R.id.sign_in_text)
				eliteMembershipImage = itemView.findViewById(R.id.elite_membership_layout)
			} else if (viewType == 4) {
				recoTitle = itemView.findViewById(androidx.media.R.id.title)
				recoCount = itemView.findViewById(R.id.count)
				parentLayout = itemView.findViewById(R.id.parent_layout)
				recoDivider = itemView.findViewById(R.id.divider)
			} else if (viewType == 27 || viewType == 28) {
				recoTitle = itemView.findViewById(R.id.reco_title)
				viewAllButton = itemView.findViewById(R.id.view_all_button)
				// Colors the root of the view this row is attached under, not just this row's own
				// view.
				itemView.rootView.setBackgroundColor(ContextCompat.getColor(activity, R.color.blush_magnolia))
				recommendationList = itemView.findViewById(R.id.recommendation_list)
				// The slider scrolls sideways, and nested scrolling is turned off so vertical
				// flings go to the outer list.
				recommendationList!!.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
				ViewCompat.setNestedScrollingEnabled(recommendationList!!, false)
			} else if (viewType == 6) {
				priceDetailsText = itemView.findViewById(R.id.txt_price_details)
				totalMrp = itemView.findViewById(R.id.total_mrp)
				savingOnMrp = itemView.findViewById(R.id.saving_on_mrp)
				subTotal = itemView.findViewById(R.id.sub_total)
				smallCartChargeGroup = itemView.findViewById(R.id.small_cart_charge_group)
				shippingChargeGroup = itemView.findViewById(R.id.shipping_charge_group)
				shippingCharges = itemView.findViewById(R.id.shipping_charges_tv)
				shippingKnowMore = itemView.findViewById(R.id.shipping_know_more_tv)
				smallCartCharges = itemView.findViewById(R.id.small_cart_charges_tv)
				smallCartKnowMore = itemView.findViewById(R.id.small_cart_know_more_tv)

				allChargesDashedLine = itemView.findViewById(R.id.all_charges_dashed_line_iv)
				allCharges = itemView.findViewById(R.id.all_charges_tv)
				allChargesViewDetails = itemView.findViewById(R.id.all_charges_view_details)

				// elite cue for non members
				eliteCard = itemView.findViewById(R.id.ll_elite_card)

				// elite cue for members
				eliteCardBottom = itemView.findViewById(R.id.ll_elite_card_bottom)

				eliteRootCard = itemView.findViewById(R.id.ll_root_card)
				val eliteText = itemView.findViewById<TextView>(R.id.elite_text)
				eliteLogo = itemView.findViewById(R.id.elite_logo)
				eliteButton = itemView.findViewById(R.id.elite_button)
				eliteTitleOne = itemView.findViewById(R.id.tv_elite_title_one)
				eliteTitleTwo = itemView.findViewById(R.id.tv_elite_title_two)
				eliteBenefitMessage = itemView.findViewById(R.id.tv_elite_benefit_message)
				eliteCardList = itemView.findViewById(R.id.rv_elite_card)

				// The lower card reuses the upper card's ids, so its views are looked up inside
				// eliteCardBottom to get the second copy instead of the first match in the row.
				bottomEliteCardList = eliteCardBottom!!.findViewById(R.id.rv_elite_card)
				bottomEliteTitleOne = eliteCardBottom!!.findViewById(R.id.tv_elite_title_one)
				bottomEliteTitleTwo = eliteCardBottom!!.findViewById(R.id.tv_elite_title_two)
				bottomEliteButton = eliteCardBottom!!.findViewById(R.id.elite_button)
				bottomEliteBenefitMessage = eliteCardBottom!!.findViewById(R.id.tv_elite_benefit_message)
				bottomEliteRootCard = eliteCardBottom!!.findViewById(R.id.ll_root_card)
				couponDiscount = itemView.findViewById(R.id.coupon_discount)
				orderTotal = itemView.findViewById(R.id.order_total)

				// gst
				gst = itemView.findViewById(R.id.gst)
				gstLabel = itemView.findViewById(R.id.gst_label)
				gstInfoIcon = itemView.findViewById(R.id.gst_info_icon)

				offerImage = itemView.findViewById(R.id.offer_image)
				percentVisibleLayout = itemView.findViewById(R.id.percent_visible_layout)

				bannerCard = itemView.findViewById(R.id.root_View)

				// platform fee
				platformFeeLabel = itemView.findViewById(R.id.tv_platform_fee_label)
				platformFeeCharges = itemView.findViewById(R.id.tv_platform_fee_charges)
				platformFeeKnowMore = itemView.findViewById(R.id.tv_platform_fee_know_more)

				// Gives the banner card an 8dp margin on all sides once at creation; binds only
				// change its visibility.
				val params = LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
				)
				val paddingVal = activity.resources.getDimension(R.dimen._8dp).toInt()
				params.setMargins(paddingVal, paddingVal, paddingVal, paddingVal)
				bannerCard!!.layoutParams = params
			} else if (viewType == 7) {
				freeSampleCard = itemView.findViewById(R.id.free_sample_card)
				samplesCount = itemView.findViewById(R.id.samples_count)
				freeSamplesText = itemView.findViewById(R.id.free_samples_text)
				giftWrapLayout = itemView.findViewById(R.id.gift_wrap_layout)
				giftWrapCheckbox = itemView.findViewById(R.id.gift_wrap_checkbox)
				applyCouponLabel = itemView.findViewById(R.id.apply_coupon_label)
				couponYouSaved = itemView.findViewById(R.id.coupon_you_saved)
				couponEditButton = itemView.findViewById(R.id.edit_button)
				applyCouponCard = itemView.findViewById(R.id.card_apply_coupon)
				logInButton = itemView.findViewById(R.id.log_in_button)
				// Colors the start of the login prompt, as many characters as the login string
				// has, in the primary purple; bindCoupon later replaces this text for signed-in
				// users.
				val spannedOfferDetails = SpannableString(activity.getString(R.string.login_to_use_account_linked_coupons))
				spannedOfferDetails.setSpan(
					ForegroundColorSpan(
						ContextCompat.getColor(
							activity,
							R.color.primary_purple_color_revamp
						)
					), 0, activity.getString(R.string.login).length, 0
				)
				applyCouponLabel!!.text = spannedOfferDetails
				couponExpiresLayout = itemView.findViewById(R.id.coupon_expires)
				expiryMsg = itemView.findViewById(R.id.tv_expiry_msg)
				hourTimer = itemView.findViewById(R.id.tv_hour_timer)
				minTimer = itemView.findViewById(R.id.tv_min_timer)
				secTimer = itemView.findViewById(R.id.tv_sec_timer)
			} else if (viewType == 8) {
				alertIcon = itemView.findViewById(R.id.alert_icon)
				alertText = itemView.findViewById(R.id.primary_text)
				closeCrossIcon = itemView.findViewById(R.id.close_cross_icon)
			} else if (viewType == 9) {
				// The offer card gets a bordered background with a 2dp radius and 1dp stroke, and
				// its left strip gets purple corners from the radii array.
				val offerCardView = itemView.findViewById<View>(R.id.delivery_card)
				val allRadius = activity.resources.getDimension(R.dimen._2dp)
				val borderColor = ContextCompat.getColor(activity, R.color.border)
				offerCardView.background = KeyboardUtils.createBorderDrawable(
					allRadius, activity.resources.getDimension(
						R.dimen._1dp
					), borderColor
				)
				val radii = floatArrayOf(
					activity.resources.getDimension(R.dimen._2dp),
					activity.resources.getDimension(R.dimen._2dp), 0.0f, 0.0f, 0.0f, 0.0f,
					activity.resources.getDimension(R.dimen._2dp),
					activity.resources.getDimension(R.dimen._2dp)
				)
				itemView.findViewById<View>(R.id.iv_left).background = KeyboardUtils.getCornerDrawable(
					ContextCompat.getColor(activity, R.color.primary_purple_color_revamp),
					radii
				)
				offersRecycler = itemView.findViewById(R.id.new_offers_recycler)
				offersRecycler!!.layoutManager = LinearLayoutManager(activity)
			} else if (viewType == 10) {
				priceDropLayout = itemView.findViewById(R.id.cart_price_drop_layout)
				priceDropText = itemView.findViewById(R.id.cart_price_drop_text)
				priceDropViewAll = itemView.findViewById(R.id.price_drop_view_all)
				priceDropText!!.typeface = FontUtils.getMediumTypeface(
					PurplleApplication.instance
				)
			} else if (viewType == 11) {
				eliteAddButton = itemView.findViewById(R.id.elite_add_btn)
				eliteMemPlan = itemView.findViewById(R.id.elite_mem_plan)
				eliteMemTitle = itemView.findViewById(R.id.elite_mem_title_tv)
				eliteMrp = itemView.findViewById(R.id.elite_mrp_tv)
				eliteOfferPrice = itemView.findViewById(R.id.elite_offer_price_tv)
				eliteDiscount = itemView.findViewById(R.id.elite_discount_tv)
				eliteCurveLine = itemView.findViewById(R.id.img_elite_curve_line)
				extraEliteMessage = itemView.findViewById(R.id.tv_extra_elite_message)
				membershipShine = itemView.findViewById(R.id.tv_membership_shine)
				extraEliteMessageLayout = itemView.findViewById(R.id.rl_extra_elite_message)
				topDivider = itemView.findViewById(R.id.top_divider)
				eliteDivider = itemView.findViewById(R.id.divider)
				membershipExpireMessage = itemView.findViewById(R.id.tv_membership_expire_message)
				eliteMessage = itemView.findViewById(R.id.tv_elite_message)
				eliteBenefitList = itemView.findViewById(R.id.elite_benefit_rv)
				eliteBenefitList!!.layoutManager = LinearLayoutManager(activity)
				chooseGiftHeading = itemView.findViewById(R.id.choose_gift_heading_tv)
				giftSectionGroup = itemView.findViewById(R.id.gift_section_group)
				eliteGiftList = itemView.findViewById(R.id.elite_gift_rv)
				eliteGiftList!!.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
				eliteIconAnimation = itemView.findViewById(R.id.elite_icon_animation)
				dotIndicator1 = itemView.findViewById(R.id.dot_indicator_iv1)
				dotIndicator2 = itemView.findViewById(R.id.dot_indicator_iv2)
				dotIndicator3 = itemView.findViewById(R.id.dot_indicator_iv3)
				dotIndicatorGroup = itemView.findViewById(R.id.dot_indicator_grp_ll)
				visibleItemText = itemView.findViewById(R.id.visible_item_tv)
				eliteAutoAddLayout = itemView.findViewById(R.id.elite_auto_add_layout)
			} else if (viewType == 12) {
				offerTitle = itemView.findViewById(R.id.offer_title)
				offersViewAll = itemView.findViewById(R.id.offers_view_all)
			} else if (viewType == 14) {
				pinCodeEditText = itemView.findViewById(R.id.pin_code_edit_text)
				// The focus listener is attached once at creation, since the field exists only in
				// type 14 layouts.
				pinCodeEditText!!.onFocusChangeListener =
					PincodeFocusListener(this)
				deliverableMsg = itemView.findViewById(R.id.deliverable_msg)
				checkPincodeProgressBar = itemView.findViewById(R.id.check_pincode_progressbar)
				checkButton = itemView.findViewById(R.id.check_button)
				pinCodeInputLayout = itemView.findViewById(R.id.pin_code_text_input_layout)
				checkDeliveryLabel = itemView.findViewById(R.id.check_your_delivery_label)
				deliveryMsgLayout = itemView.findViewById(R.id.delivery_msg_layout)
			} else if (viewType == 1 || viewType == 13) {
				// Cart product rows host a vertical inner list; the adapter is attached at first
				// bind.
				recyclerView = itemView.findViewById(R.id.recyclerview)
				recyclerView!!.layoutManager = LinearLayoutManager(activity)
			}
		}

	}

	/**
	 * Callbacks for cart changes and the coupon timer. It extends the pre-draw listener, so an
	 * implementer must also supply onPreDraw. bindCoupon calls methods with the same names,
	 * onCouponHidden and showCouponTimer, on the activity.
	 */
	interface CartListener : ViewTreeObserver.OnPreDrawListener {
		fun onItemChanged(position: Int)

		fun onCouponHidden()

		/**
		 * Receives the coupon card so its visibility can be checked, the coupon key and a row
		 * position that must be zero or more.
		 */
		fun showCouponTimer(layout: PercentVisibleLayout?, couponKey: String?, @IntRange(from = 0L) position: Int)
	}

	companion object {
		/**
		 * Hides the label, amount and know-more link together, so the price-details row never
		 * shows a partial fee line.
		 */
		@JvmStatic
		fun hidePlatformFee(holder: CartViewHolder) {
			holder.platformFeeLabel!!.visibility = View.GONE
			holder.platformFeeCharges!!.visibility = View.GONE
			holder.platformFeeKnowMore!!.visibility = View.GONE
		}

		/**
		 * Marks the current gift product with three dots whatever the count: the first dot for the
		 * first item, the third for the last, the middle for all others. The text shows a 1-based
		 * position over the total.
		 */
		@JvmStatic
		fun updateDotIndicator(pos: Int, holder: CartViewHolder, noOfItems: Int) {
			val tv = holder.visibleItemText
			val ivThree = holder.dotIndicator3
			val ivTwo = holder.dotIndicator2
			val ivOne = holder.dotIndicator1

			// For example pos 2 of 5 reads "3/5" and lights the middle dot; pos 4 of 5 reads "5/5"
			// and lights the third.
			tv!!.text = (pos + 1).toString() + "/" + noOfItems
			// first item
			if (pos == 0) {
				ivOne!!.setImageResource(R.drawable.ic_dot_violet_5px)
				ivTwo!!.setImageResource(R.drawable.ic_dot_grey_4px)
				ivThree!!.setImageResource(R.drawable.ic_dot_grey_4px)
			} // last item
			else if (pos == noOfItems - 1) {
				ivOne!!.setImageResource(R.drawable.ic_dot_grey_4px)
				ivTwo!!.setImageResource(R.drawable.ic_dot_grey_4px)
				ivThree!!.setImageResource(R.drawable.ic_dot_violet_5px)
			} else {
				ivOne!!.setImageResource(R.drawable.ic_dot_grey_4px)
				ivTwo!!.setImageResource(R.drawable.ic_dot_violet_5px)
				ivThree!!.setImageResource(R.drawable.ic_dot_grey_4px)
			}
		}
	}
}
