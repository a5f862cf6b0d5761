/*
 * Builds one translation request from the visible text of a review and writes the translated
 * strings back into that review. requestTranslation joins the non-empty title, body, user name,
 * first variant name and each highlight chart text in that order, putting "|||" between them. It
 * calls the translate endpoint only when that text is non-empty and the device is online, and the
 * call replaces translateResult. applyTranslation then takes each original/translated pair from
 * the response, overwrites every review field that TextMatcher matches against the original, and
 * marks the review TRANSLATED.
 */
package com.zalvilix.purplle.vernac

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import be.LanguageHelper
import com.zalvilix.purplle.model.ItemDetail.Variant
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.reviews.HighlightChartItem
import com.zalvilix.purplle.model.reviews.ReviewDetails
import com.zalvilix.purplle.model.translate.TranslateResponse
import com.zalvilix.purplle.model.translate.TranslationStatus
import mj.TextMatcher
import pd.ApiRequest
import pd.UserInfoProvider
import qd.TranslationRepository
import qd.TranslationService
import java.util.Random

class TranslationViewModel(context: Context,
                           repository: TranslationRepository) : ViewModel() {
    /**
     * The constructor takes a TranslationRepository but stores it typed as TranslationService.
     */
    private val repository: TranslationService = repository
    var translateResult: LiveData<Resource<TranslateResponse>> = MutableLiveData()

    fun requestTranslation(detailItem: ReviewDetails, context: Context) {
        // A separator is added only when the builder already holds text, so the result never
        // starts with "|||". For example, title "Good" and body "Soft" give "Good|||Soft", and
        // with no title the body alone gives "Soft".
        val sb = StringBuilder()
        if (detailItem.title != null && detailItem.title.isNotEmpty()) {
            sb.append(detailItem.title)
        }
        if (detailItem.body != null && detailItem.body.isNotEmpty()) {
            if (sb.toString().isNotEmpty()) {
                sb.append("|||")
                sb.append(detailItem.body)
            } else
                sb.append(detailItem.body)
        }
        if (detailItem.userDetails != null && detailItem.userDetails.name != null) {
            if (detailItem.userDetails.name.isNotEmpty()) {
                val name = detailItem.userDetails.name
                if (sb.toString().isNotEmpty()) {
                    sb.append("|||")
                    sb.append(name)
                } else
                    sb.append(name)
            }
        }

        // Only the first variant item is read, and it is cast to Variant, so an element of another
        // type at index 0 throws ClassCastException.
        if (detailItem.variant != null && detailItem.variant.items != null && detailItem.variant.items.isNotEmpty()
                && detailItem.variant.items[0].name != null) {
            if ((detailItem.variant.items[0] as Variant).name.isNotEmpty()) {
                val name = (detailItem.variant.items[0] as Variant).name
                if (sb.toString().isNotEmpty()) {
                    sb.append("|||")
                    sb.append(name)
                } else
                    sb.append(name)
            }
        }

        if (detailItem.highlightChart != null && detailItem.highlightChart.isNotEmpty()) {
            // Every highlight item with non-empty text adds its own segment, so three such items
            // add three segments.
            for (highlightChartItem in detailItem.highlightChart) {
                if (highlightChartItem.text != null && highlightChartItem.text!!.isNotEmpty()) {
                    if (sb.toString().isEmpty())
                        sb.append(highlightChartItem.text)
                    else {
                        sb.append("|||")
                        sb.append(highlightChartItem.text)
                    }
                }
            }
        }

    // If there is no text or the device is offline, no request is made and translateResult keeps
    // its earlier LiveData.
    if (sb.toString().isNotEmpty()) {
            val tasks = sb.toString()
            if (UserInfoProvider.isOnline(context)) {
                val params = HashMap<String, String>()
                // "target" holds LanguageHelper's target language as a string, and "text" holds
                // all segments joined by "|||".
                params["target"] = LanguageHelper.getTargetLanguage(context).toString()
                params["text"] = tasks
                translateResult = repository.translate(Random().nextInt(1000),
                        ApiRequest("/neo/catalog/translate"),
                        params)
            }
        }
    }

    companion object {
        /**
         * Changes reviewItemOld in place and returns nothing. One original can overwrite several
         * fields when it matches each of them, for example a title and a body that are both
         * "Nice".
         */
        fun applyTranslation(translateResponse: TranslateResponse, reviewItemOld: ReviewDetails) {
            for ((original, translated) in translateResponse.translateItems) {
                if (reviewItemOld.title != null && TextMatcher.matches(original, reviewItemOld.title))
                    reviewItemOld.title = translated
                if (reviewItemOld.body != null && TextMatcher.matches(original, reviewItemOld.body))
                    reviewItemOld.body = translated
                if (reviewItemOld.userDetails != null && reviewItemOld.userDetails.name != null && TextMatcher.matches(original, reviewItemOld.userDetails.name)) {
                    reviewItemOld.userDetails.name = translated
                }
                // As in requestTranslation, only the first variant item is checked and replaced.
                if (reviewItemOld.variant != null && reviewItemOld.variant.items != null && reviewItemOld.variant.items.isNotEmpty() && TextMatcher.matches(original, (reviewItemOld.variant.items[0] as Variant).name))
                    (reviewItemOld.variant.items[0] as Variant).name = translated
                if (reviewItemOld.highlightChart != null && reviewItemOld.highlightChart.isNotEmpty()) {
                    for (i in reviewItemOld.highlightChart.indices) {
                        // Here the chart text is passed first and the original second, the reverse
                        // of the order in the checks above.
                        if ((reviewItemOld.highlightChart[i] as HighlightChartItem).text != null && TextMatcher.matches((reviewItemOld.highlightChart[i] as HighlightChartItem).text, original)) {
                            (reviewItemOld.highlightChart[i] as HighlightChartItem).text = translated
                        }
                    }
                }
            }
            // The status is set to TRANSLATED even when the response has no items or nothing
            // matched.
            reviewItemOld.translationStatus = TranslationStatus.TRANSLATED
        }
    }
}
