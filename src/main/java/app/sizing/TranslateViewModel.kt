/*
 * Joins the non-empty text fields of a review into one "|||"-separated string and sends it with
 * the user's language to a translate endpoint. The reply is exposed as LiveData. applyTranslation
 * later writes the returned pairs back into a ReviewDetails. For example, title "Nice", an empty
 * body and author "Ann" give "Nice|||Ann". Callers must read translation after calling
 * translateReview, because each request replaces that property with a new LiveData object.
 */
package app.sizing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
import com.zalvilix.purplle.activity.AndroidBaseActivity
import com.zalvilix.purplle.model.ItemDetail.Variant
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.reviews.ReviewDetails
import com.zalvilix.purplle.model.translate.TranslateResponse
import com.zalvilix.purplle.model.translate.TranslationStatus
import com.zalvilix.purpllebase.PurplleApplication
import app.helpers.ApiUtils
import app.helpers.TaggedString
import language.LanguagePrefs
import java.util.HashMap
import java.util.Random

class TranslateViewModel(application: Hilt_PurplleAndroidApplication,
                         val marker: StabilityMarkerB) : ViewModel() {
    /**
     * Starts as an empty MutableLiveData with no value; translateReview reassigns it rather than
     * posting into it, so observers of the old object never see later results.
     */
    var translation: LiveData<Resource<TranslateResponse>> =
        MutableLiveData()
    /**
     * The fields are joined in a fixed order: title, body, author name, first variant name, then
     * each highlight-chart text.
     */
    fun translateReview(detailItem: ReviewDetails, activity: AndroidBaseActivity?) {
        val builder = StringBuilder()
        if (detailItem.title != null
            && detailItem.title!!.length > 0
        ) builder.append(detailItem.title)
        if ((detailItem.body != null)
            && detailItem.body!!.length > 0
        ) {
            // A separator is added only when something is already in the builder, so the text
            // never starts with "|||".
            if (builder.toString().length > 0) builder.append("|||").append(detailItem.body) else builder.append(
                detailItem.body)
        }
        if (detailItem.userDetails != null && detailItem.userDetails!!.name != null
            && detailItem.userDetails!!.name!!.length > 0
        ) {
            val name = detailItem.userDetails!!.name
            if (builder.toString().length > 0) builder.append("|||").append(name) else builder.append(
                name)
        }
        // Only the first variant item is used, and the cast assumes that element is a Variant.
        if ((detailItem.variant != null) && (detailItem.variant!!.items != null) && !detailItem.variant!!.items!!.isEmpty() && ((detailItem.variant!!.items!![0] as Variant).name != null) && ((detailItem.variant!!.items!![0] as Variant).name!!.length > 0)) {
            val name = (detailItem.variant!!.items!![0] as Variant).name
            if (builder.toString().length > 0) builder.append("|||").append(name) else builder.append(
                name)
        }
        if ((detailItem.highlightChart != null) && !detailItem.highlightChart!!.isEmpty()
        ) {
            // Every non-empty chart text is appended in list order, and duplicates are kept.
            for (item in detailItem.highlightChart!!) {
                if (item.text != null
                    && item.text!!.length > 0
                ) {
                    if (builder.toString().length > 0) builder.append("|||")
                        .append(item.text) else builder.append(item.text)
                }
            }
        }
        // If every field was null or empty, no request is made and translation keeps its previous
        // LiveData.
        if (builder.toString().length > 0) {
            val text = builder.toString()
            // When offline, nothing is sent and translation is left unchanged.
            if (ApiUtils.isNetworkAvailable(activity)) {
                val body = HashMap<String, String>()
                // The target is the stored language preference, converted to a string.
                body["target"] = LanguagePrefs.getLanguage(activity).toString()
                body["text"] = text
                val priority = Random().nextInt(1000)
                priority.toString()
                //noinspection SpellCheckingInspection
                val request = TranslateRequest("get",
                    PurplleApplication.appContext,
                    body,
                    TaggedString("/neo/catalog/translate"),
                    TranslateResponse::class.java,
                    0)
                // Keeps only the Resource half of the request's pair and drops the TaggedString.
                translation =
                    request.liveData.map { it.first }
            }
        }
    }

    /**
     * Holds applyTranslation as a static method so it can run without a view-model instance.
     */
    companion object {
        @JvmStatic
        fun applyTranslation(
            translateResponse: TranslateResponse,
            reviewItemOld: ReviewDetails,
        ) {
            // Each returned pair is compared case-insensitively against every field, so one pair
            // can rewrite several fields that hold the same text.
            for ((original, translated) in translateResponse.translateItems) {
                if (reviewItemOld.title != null && original.equals(reviewItemOld.title, true)) reviewItemOld.title = translated
                if (reviewItemOld.body != null && original.equals(reviewItemOld.body, true)) reviewItemOld.body = translated
                if (reviewItemOld.userDetails != null && reviewItemOld.userDetails!!.name != null && original.equals(reviewItemOld.userDetails!!.name, true)) reviewItemOld.userDetails!!.name =
                    translated
                if ((reviewItemOld.variant != null)
                    && (reviewItemOld.variant!!.items != null)
                ) {
                    val items = reviewItemOld.variant!!.items
                    // Mirrors translateReview by checking only the first variant item; a null name
                    // never matches.
                    if (!items!!.isEmpty()
                        && original.equals((items[0] as Variant).name, true)
                    ) (items[0] as Variant).name = translated
                }
                if ((reviewItemOld.highlightChart != null)
                    && !reviewItemOld.highlightChart!!.isEmpty()
                ) for (i in (reviewItemOld.highlightChart!!).indices) {
                    if (((reviewItemOld.highlightChart!!)[i]).text != null
                        && ((reviewItemOld.highlightChart!!)[i]).text.equals(original, true)
                    ) {
                        ((reviewItemOld.highlightChart!!)[i]).text = translated
                    }
                }
            }
            // The status is set even if no pair matched, including when translateItems is empty.
            reviewItemOld.translationStatus = TranslationStatus.TRANSLATED
        }
    }
}
