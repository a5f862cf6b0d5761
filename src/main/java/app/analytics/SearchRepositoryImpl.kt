package app.analytics

import android.content.Context
import app.network.DeepLinkApi
import com.zalvilix.purplle.domain.models.Resource
import home.callbacks.SearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Search data source. reset() loads recent searches from the local database;
 * search() resolves a deep link for the given text.
 */
internal class SearchRepositoryImpl(
    val api: DeepLinkApi,
    val context: Context
) : SearchRepository {

    /**
     * Each collection queries the recent searches again.
     */
    override fun reset(): Flow<Resource<*>> = flow { RecentSearchesFlow(this@SearchRepositoryImpl)(this) }

    /**
     * Returns a cold flow, so no request is made until it is collected.
     */
    override fun search(text: String): Flow<Resource<*>> {
        return flow { DeepLinkSearchFlow(this@SearchRepositoryImpl, text)(this) }
    }
}
