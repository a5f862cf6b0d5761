/*
 * Adds query parameters to GET requests only; other methods pass through untouched. The language
 * code is always added. An A/B-experiment value from app preferences is added as well, but only
 * when it is stored and non-empty.
 */
package app.http

import android.content.Context
import language.LanguagePrefs
import app.prefs.AppPreferences2
import com.zalvilix.purplle.R
import com.zalvilix.purpllebase.PurplleApplication
import okhttp3.Interceptor
import okhttp3.Response

class LanguageHeaderInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val method = request.method
        val originalUrl = request.url

        // The method is compared case-insensitively, so "get" is also treated as GET.
        if (method.equals("GET", ignoreCase = true)) {
            // add language parameter to all GET requests
            val urlBuilder = originalUrl.newBuilder()

            // The preference is read again on every request, so a change takes effect on the next
            // call.
            val vernacularABExperiment = AppPreferences2.getInstance(PurplleApplication.instance).prefs.getString("vernacular_ab_testing", null)

            val langQueryKey = context.getString(R.string.lang_code)
            val lang = LanguagePrefs.getLanguage(context)

            val queryParamsMap= mutableMapOf<String, String>()
            // When LanguagePrefs returns no language, "en" is sent.
            queryParamsMap[langQueryKey] = lang ?: "en"
            vernacularABExperiment?.let {
                if(it.isNotEmpty()){
                    queryParamsMap.put(context.getString(R.string.vernacular_ab_experiment), vernacularABExperiment )
                }
            }
            // addQueryParameter appends, so a parameter of the same name already in the URL is
            // kept alongside the new one.
            queryParamsMap.forEach { (k, v) ->
                urlBuilder.addQueryParameter(k, v)
            }

            request = request.newBuilder().url(urlBuilder.build()).build()
        }

        return chain.proceed(request)
    }
}
