package home.callbacks

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.gst.GstValidationResult
import kotlinx.coroutines.flow.Flow

interface GstValidationRepository {
    /**
     * Checks one GSTIN (the only lookup input) and emits the validation result.
     */
    fun loadByKey(apiPath: String): Flow<Resource<GstValidationResult>>
}
