package app.analytics

import android.content.Context
import app.core2.CartManager
import app.network.BriviDexApi
import com.zalvilix.purplle.data.dto.common.ViewDto
import com.zalvilix.purplle.domain.models.Resource
import home.callbacks.ViewDataLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Home-page feed data source: loads view data and FH listing pages as
 * [Resource] flows.
 */
internal class FeedRepository(
    val context: Context,
    val api: BriviDexApi,
    val mapper: CartManager
) : ViewDataLoader {

    /**
     * Each call builds a fresh ViewDataFlow, so nothing is shared between collectors.
     */
    override fun loadViewData(viewDto: ViewDto?, params: HashMap<String, String>): Flow<Resource<*>> =
        ViewDataFlow(this, viewDto, params).load()

    /**
     * Arguments are reordered to match the FeedFetchFlow constructor, where source comes fourth.
     */
    override fun loadFilteredData(source: String?, fragmentType: String?, queryParam: String?, params: HashMap<String, String>): Flow<Resource<*>> =
        flow { FeedFetchFlow(this@FeedRepository, fragmentType, queryParam, source, params)(this) }
}
