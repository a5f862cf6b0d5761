package network.requests

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.bank_details.BankDetailsListingView
import com.zalvilix.purplle.domain.models.bank_details.UpdateDefaultBankResponse
import kotlinx.coroutines.flow.Flow

/**
 * Interface defining request-related operations.
 */
interface BankDetailsRepository {

    /**
     * Creates a new request.
     *
     * @param type Type of request
     * @param image Image attached to request
     * @param location Location details
     * @param description Request description
     */
    fun createRequest(
        type: Int,
        image: String,
        location: String,
        description: String
    ): Flow<Resource<UpdateDefaultBankResponse>>

    /**
     * Retrieves request details by ID.
     *
     * @param id Request ID
     */
    fun getRequest(id: Int): Flow<Resource<UpdateDefaultBankResponse>>

    /**
     * Updates request information.
     *
     * @param name Request name
     * @param id Request ID
     * @param statusId Status ID
     * @param description Updated description
     * @param image Updated image
     */
    fun updateRequest(
        name: String,
        id: Int,
        statusId: Int,
        description: String,
        image: String
    ): Flow<Resource<UpdateDefaultBankResponse>>

    /**
     * Retrieves a list of requests.
     */
    fun listRequests(): Flow<Resource<BankDetailsListingView>>

    /**
     * Deletes a request by ID.
     *
     * @param id Request ID
     */
    fun deleteRequest(id: Int): Flow<Resource<UpdateDefaultBankResponse>>
}
