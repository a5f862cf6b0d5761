/*
 * Retrofit suspend calls for bank accounts under api/payment/payment. One GET returns the whole
 * list, and four form-encoded POSTs update, add, change the default or disable an account, each
 * decoding UpdateDefaultBankResponseDto.
 */
package app.network

import com.zalvilix.purplle.data.dto.bank_details.BankDetailsListResponseDto
import com.zalvilix.purplle.data.dto.bank_details.UpdateDefaultBankResponseDto
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface BankDetailsApi {

    @GET("api/payment/payment/get_all_bank_details")
    suspend fun getAllBankDetails(): BankDetailsListResponseDto

    /**
     * account_id picks the account to rewrite, and make_default goes out as an Int, not a Boolean.
     */
    @FormUrlEncoded
    @POST("api/payment/payment/update_bank_details")
    suspend fun updateBankDetails(
        @Field("account_id") accountId: Int,
        @Field("ifsc_code") ifscCode: String,
        @Field("account_no") accountNo: String,
        @Field("account_name") accountName: String,
        @Field("make_default") makeDefault: Int,
    ): UpdateDefaultBankResponseDto

    @FormUrlEncoded
    @POST("api/payment/payment/change_default_bank_details")
    suspend fun changeDefaultBank(
        @Field("account_id") accountId: Int?,
    ): UpdateDefaultBankResponseDto

    /**
     * Takes the same fields as updateBankDetails, minus account_id.
     */
    @FormUrlEncoded
    @POST("api/payment/payment/add_bank_details")
    suspend fun addBankDetails(
        @Field("ifsc_code") ifscCode: String,
        @Field("account_no") accountNo: String,
        @Field("account_name") accountName: String,
        @Field("make_default") makeDefault: Int,
    ): UpdateDefaultBankResponseDto

    /**
     * As in changeDefaultBank, a null accountId leaves the field out.
     */
    @FormUrlEncoded
    @POST("api/payment/payment/disable_bank_details")
    suspend fun disableBankDetails(
        @Field("account_id") accountId: Int?,
    ): UpdateDefaultBankResponseDto

}
