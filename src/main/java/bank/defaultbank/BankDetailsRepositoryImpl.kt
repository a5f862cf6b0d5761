package bank.defaultbank

import app.network.BankDetailsApi
import app.pager.exceptionToNetworkError
import app.pager.httpExceptionToNetworkError
import bankdetails.mapper.toListingView
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.bank_details.BankDetailsListingView
import com.zalvilix.purplle.domain.models.bank_details.UpdateDefaultBankResponseView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.requests.RequestService
import retrofit2.HttpException
import java.io.IOException

/**
 * Every method returns a cold flow: no request is sent until it is collected, and each new
 * collection sends it again.
 */
class BankDetailsRepositoryImpl(
    private val api: BankDetailsApi
) : RequestService {
    override fun createRequest(accNum: Int, userId: String, accountNumber: String, ifscCode: String): Flow<Resource<UpdateDefaultBankResponseView>> {
        // The arguments go in a different order from this method's parameters, with accNum last.
        return flow(UpdateDefaultBankByDetailsFlow(
            this,
            userId,
            accountNumber,
            ifscCode,
            accNum
        ))
    }

    override fun deleteRequest(id: Int): Flow<Resource<UpdateDefaultBankResponseView>> {
        return flow {
            // Only HttpException and IOException become an Error; any other exception reaches the
            // collector.
            try {
                // Loading comes first so collectors can show progress; it is followed by one
                // Success or one Error.
                emit(Resource.Loading())
                val response = api.changeDefaultBank(id)
                emit(Resource.Success(data = response.UpdateDefaultBankResponse()))
            } catch (e: HttpException) {
                // The mapped error may be null here, so the Error can carry a null message.
                val exception = e.httpExceptionToNetworkError()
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

    override fun updateRequest(accountNumber: String, userId: Int, accountType: Int, ifscCode: String, userName: String): Flow<Resource<UpdateDefaultBankResponseView>> {
        return flow {
            try {
                emit(Resource.Loading())
                // Only accountType is passed by name; the other four go by position and must match
                // the api's parameter order.
                val responseDto = api.updateBankDetails(
                    userId,
                    accountNumber,
                    ifscCode,
                    userName,
                    accountType = accountType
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

    override fun getRequest(id: Int): Flow<Resource<UpdateDefaultBankResponseView>> {
        return flow(UpdateDefaultBankByIdFlow(this, id))
    }

}
