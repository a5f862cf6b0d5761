/*
 * Builds an AddUserPrefRequest for each call and hands back that request's LiveData. The LiveData
 * pairs the Resource-wrapped AddUserPrefResponse with its TaggedString. The request always uses
 * "post", the application as its context and 0 as its last argument.
 */
package app.sizing

import android.util.Pair
import androidx.lifecycle.LiveData
import app.helpers.TaggedString
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.translate.AddUserPrefResponse
import com.zalvilix.purplle.repository.BaseApiRequest
import android.content.Context
import java.util.HashMap

class UserPrefRepository(val app: Hilt_PurplleAndroidApplication) {
    /**
     * Every call creates a new request and a new LiveData, so observers must subscribe to each
     * returned value.
     */
    fun fetchUserPrefs(body: HashMap<String, String>, chucker: TaggedString, priority: Int): LiveData<Pair<Resource<AddUserPrefResponse>, TaggedString>> {
        priority.toString()
        val request = AddUserPrefRequest("post", app, body,
            chucker, AddUserPrefResponse::class.java, 0)
        // The returned LiveData is request.liveData itself.
        return request.liveData
    }

    /**
     * A pass-through subclass that gives BaseApiRequest the AddUserPrefResponse mapping types.
     */
    class AddUserPrefRequest(method: String, context: Context, body: HashMap<String, String>,
                             priority: TaggedString, mapResponseToClass: Class<AddUserPrefResponse>,
                             priority1: Int) : BaseApiRequest<Resource<AddUserPrefResponse>, TaggedString, AddUserPrefResponse>(method, context, body, priority,
        mapResponseToClass, priority1)
}
