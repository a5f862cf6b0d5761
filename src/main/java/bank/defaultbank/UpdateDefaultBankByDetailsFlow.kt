/*
 * Runs the request that adds a bank account as the default inside a cold Flow. The Flow emits
 * Loading, then either Success with the converted response or Error built from the caught
 * exception. Nothing runs until the Flow is collected, and each new collector sends the request
 * again.
 */
package bank.defaultbank

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.bank_details.UpdateDefaultBankResponse
import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

fun BankDetailsRepositoryImpl.updateDefaultBankByDetailsFlow(
    customerId: String,
    accountNo: String,
    ifsc: String,
    bankId: Int
): Flow<Resource<UpdateDefaultBankResponse>> = flow {
    try {
        emit(Resource.Loading<UpdateDefaultBankResponse>())
        // customerId is sent as accountName and bankId as makeDefault, and the raw response is
        // converted to UpdateDefaultBankResponse before it is emitted.
        val update =
            this@updateDefaultBankByDetailsFlow.api.addBankDetails(
                accountName = customerId,
                accountNo = accountNo,
                ifscCode = ifsc,
                makeDefault = bankId
            )
                .UpdateDefaultBankResponse()
        emit(Resource.Success<UpdateDefaultBankResponse>(update))
    } catch (e: HttpException) {
        // The HTTP converter may return null, so the message is read with a safe call and can be
        // null. Exceptions other than HttpException and IOException are not caught and reach the
        // collector.
        val networkError = e.httpExceptionToNetworkError()
        emit(
            Resource.Error<UpdateDefaultBankResponse>(
                networkError,
                networkError?.message
            )
        )
    } catch (e: IOException) {
        val networkError = e.exceptionToNetworkError()
        emit(
            Resource.Error<UpdateDefaultBankResponse>(
                networkError,
                networkError.message
            )
        )
    }
}
