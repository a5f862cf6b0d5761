/*
 * Wraps BankDetailsApi calls in cold flows of Resource to satisfy the BankDetailsRepository
 * contract. Each request built inline here emits Loading, makes one suspend API call, then emits
 * either Success with the mapped response or an Error built from a caught HttpException or
 * IOException. Any other exception escapes to the collector. Because the flows are cold, every
 * collection repeats the call. createRequest and getRequest hand their work to other flow
 * builders.
 */
package bank.defaultbank

import app.network.BankDetailsApi
import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import bankdetails.mapper.toListingView
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.bank_details.BankDetailsListingView
import com.zalvilix.purplle.domain.models.bank_details.UpdateDefaultBankResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.requests.BankDetailsRepository
import retrofit2.HttpException
import java.io.IOException

class BankDetailsRepositoryImpl(
    val api: BankDetailsApi
) : BankDetailsRepository {
    /**
     * The arguments are forwarded in a different order from this signature, with accNum moved to
     * the end, so the positions must stay aligned with updateDefaultBankByDetailsFlow.
     */
    override fun createRequest(accNum: Int, userId: String, accountNumber: String, ifscCode: String): Flow<Resource<UpdateDefaultBankResponse>> {
        return updateDefaultBankByDetailsFlow(
            userId,
            accountNumber,
            ifscCode,
            accNum
        )
    }

    override fun deleteRequest(id: Int): Flow<Resource<UpdateDefaultBankResponse>> {
        return flow {
            try {
                emit(Resource.Loading())
                // The id goes to changeDefaultBank, and its reply is converted with
                // UpdateDefaultBankResponse() before being wrapped in Success.
                val response = api.changeDefaultBank(id)
                emit(Resource.Success(data = response.UpdateDefaultBankResponse()))
            } catch (e: HttpException) {
                val exception = e.httpExceptionToNetworkError()
                // The converted HTTP error may be null, hence the safe call, while the IOException
                // branch reads the message directly.
                emit(Resource.Error(exception, exception?.message))
            } catch (e: IOException) {
                val exception = e.exceptionToNetworkError()
                emit(Resource.Error(exception, exception.message))
            }
        }
    }

    override fun listRequests(): Flow<Resource<BankDetailsListingView>> {
        return flow {
            try {
                emit(Resource.Loading())
                val response = api.getAllBankDetails()
                // toListingView runs inside the try, yet only an HttpException or IOException
                // thrown here becomes an Error emission.
                val view = response.toListingView()
                emit(Resource.Success(data =view))
            } catch (e: HttpException) {
                val exception = e.httpExceptionToNetworkError()
                emit(Resource.Error(exception, exception?.message))
            } catch (e: IOException) {
                val exception = e.exceptionToNetworkError()
                emit(Resource.Error(exception, exception.message))
            }
        }
    }

    override fun updateRequest(accountNumber: String, userId: Int, accountType: Int, ifscCode: String, userName: String): Flow<Resource<UpdateDefaultBankResponse>> {
        return flow {
            try {
                emit(Resource.Loading())
                // userId is sent as accountId and accountType as makeDefault, so callers must pass
                // values that fit those API fields.
                val responseDto = api.updateBankDetails(
                    accountId = userId,
                    accountNo = accountNumber,
                    ifscCode = ifscCode,
                    accountName = userName,
                    makeDefault = accountType
                )
                emit(Resource.Success(data = responseDto.UpdateDefaultBankResponse()))
            } catch (e: HttpException) {
                val exception = e.httpExceptionToNetworkError()
                emit(Resource.Error(exception, exception?.message))
            } catch (e: IOException) {
                val exception = e.exceptionToNetworkError()
                emit(Resource.Error(exception, exception.message))
            }
        }
    }

    override fun getRequest(id: Int): Flow<Resource<UpdateDefaultBankResponse>> {
        return updateDefaultBankByIdFlow(id)
    }

}
