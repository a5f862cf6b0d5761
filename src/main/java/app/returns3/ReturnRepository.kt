/*
 * Declares the data operations of a return-and-refund flow. These fetch orders, reasons, status
 * and details, upload and validate images, create, cancel and update return requests, and submit
 * refund details.
 */
package app.returns3

import com.zalvilix.purplle.domain.models.bank_details.BankDetails
import com.zalvilix.purplle.domain.models.return_order.ImageValidationRequest
import com.zalvilix.purplle.domain.models.return_order.ReturnRequestItem
import kotlinx.coroutines.flow.Flow
import java.io.File

/**
 * Every call returns a Flow whose payload type is left open, so callers must know each result's
 * type.
 */
interface ReturnRepository {
    fun fetchOrderItem(orderId: Long): Flow<*>

    fun uploadReturnImage(imageFile: File): Flow<*>

    fun createReturnRequest(
        orderId: String,
        requestDto: ReturnRequestItem,
    ): Flow<*>

    fun cancelReturnRequest(
        orderId: String,
        returnId: String,
    ): Flow<*>

    /**
     * items is an untyped List, so its element type is not checked at compile time.
     */
    fun updateReturnItems(
        returnId: String,
        items: List<*>,
    ): Flow<*>

    fun fetchReturnReasons(): Flow<*>

    fun fetchReturnStatus(returnId: String): Flow<*>

    /**
     * Unlike fetchReturnStatus, this call takes the return id as a Long.
     */
    fun fetchReturnDetails(returnId: Long): Flow<*>

    fun validateImage(
        request: ImageValidationRequest,
    ): Flow<*>

    /**
     * bankDetails is the only nullable argument; the image id list, UPI id and mobile number must
     * be passed non-null.
     */
    fun submitRefundDetails(
        requestId: String,
        imageId: List<String>,
        upiId: String,
        upiVarificationMobileNumber: String,
        bankDetails: BankDetails?,
    ): Flow<*>

    fun fetchRefundStatus(requestId: String): Flow<*>
}
