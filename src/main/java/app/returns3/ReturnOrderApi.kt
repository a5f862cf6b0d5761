package app.returns3

import com.zalvilix.purplle.domain.models.bank_details.BankDetails
import com.zalvilix.purplle.domain.models.return_order.ImageValidationRequest
import com.zalvilix.purplle.domain.models.return_order.ReturnRequestItem
import kotlinx.coroutines.flow.Flow as Flow3
import java.io.File

/**
 * Every call returns a Flow3 whose payload type is left open, so callers must know each result's
 * type.
 */
interface ReturnOrderApi {
    /**
     * orderId is a Long here but a String in createReturnRequest and cancelReturnRequest.
     */
    fun fetchOrderItem(orderId: Long): Flow3<*>

    fun uploadReturnImage(imageFile: File): Flow3<*>

    fun createReturnRequest(
        orderId: String,
        requestDto: ReturnRequestItem,
    ): Flow3<*>

    fun cancelReturnRequest(
        orderId: String,
        returnId: String,
    ): Flow3<*>

    fun updateReturnItems(
        returnId: String,
        items: List<*>,
    ): Flow3<*>

    fun fetchReturnReasons(): Flow3<*>

    fun fetchReturnStatus(returnId: String): Flow3<*>

    /**
     * returnId is a Long here but a String in fetchReturnStatus and updateReturnItems.
     */
    fun fetchReturnDetails(returnId: Long): Flow3<*>

    fun validateImage(
        request: ImageValidationRequest,
    ): Flow3<*>

    fun submitRefundDetails(
        requestId: String,
        imageId: List<String>,
        upiId: String,
        upiVarificationMobileNumber: String,
        bankDetails: BankDetails?,
    ): Flow3<*>

    fun fetchRefundStatus(requestId: String): Flow3<*>
}
