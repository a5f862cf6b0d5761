package app.viewmodels

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import app.helpers.TaggedString
import app.sizing.LanguageRequest
import app.sizing.UserPrefRepository
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.translate.LanguageResponse

/**
 * The language list request's current Resource (the first of the pair it published) in a new
 * LiveData that already holds it.
 */
class LanguageSwitchMapper(
    repository: UserPrefRepository,
    request: LanguageRequest,
    response: Pair<Resource<LanguageResponse>, TaggedString>
) : MutableLiveData<Resource<LanguageResponse>>(response.first)
