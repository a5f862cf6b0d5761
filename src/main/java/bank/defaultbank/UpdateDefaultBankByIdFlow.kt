/*
 * Emits Loading and then Success or Error, like the details variant. The request goes through
 * disableBankDetails with only the bank id, passed as accountId, and it runs again on each
 * collection.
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

fun BankDetailsRepositoryImpl.updateDefaultBankByIdFlow(
    bankId: Int
): Flow<Resource<UpdateDefaultBankResponse>> = flow {
    try {
        emit(Resource.Loading<UpdateDefaultBankResponse>())
        val update = this@updateDefaultBankByIdFlow.api.disableBankDetails(
            accountId = bankId).UpdateDefaultBankResponse()
        emit(Resource.Success<UpdateDefaultBankResponse>(update))
    } catch (e: HttpException) {
        // HTTP failures may map to a null error, so the message uses a safe call. The IOException
        // path always gets a non-null error, and any other exception propagates to the collector.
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
