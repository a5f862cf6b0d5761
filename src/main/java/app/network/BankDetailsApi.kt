package app.network

import com.zalvilix.purplle.data.dto.bank_details.BankDetailsListResponseDto
import com.zalvilix.purplle.data.dto.bank_details.UpdateDefaultBankResponseDto
import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2

interface BankDetailsApi {

    @f_2("api/payment/payment/get_all_bank_details")
    suspend fun getAllBankDetails(): BankDetailsListResponseDto

    /**
     * Edits the record chosen by accountId; make_default is sent as an Int, not a Boolean.
     */
    @e_2
    @o_2("api/payment/payment/update_bank_details")
    suspend fun updateBankDetails(
        @c_2("account_id") accountId: Int,
        @c_2("ifsc_code") ifscCode: String,
        @c_2("account_no") accountNo: String,
        @c_2("account_name") accountName: String,
        @c_2("make_default") makeDefault: Int,
    ): UpdateDefaultBankResponseDto

    @e_2
    @o_2("api/payment/payment/change_default_bank_details")
    suspend fun changeDefaultBank(
        @c_2("account_id") accountId: Int?,
    ): UpdateDefaultBankResponseDto

    /**
     * Same fields as the update call, without account_id.
     */
    @e_2
    @o_2("api/payment/payment/add_bank_details")
    suspend fun addBankDetails(
        @c_2("ifsc_code") ifscCode: String,
        @c_2("account_no") accountNo: String,
        @c_2("account_name") accountName: String,
        @c_2("make_default") makeDefault: Int,
    ): UpdateDefaultBankResponseDto

    /**
     * Returns the same response type as the default-bank change.
     */
    @e_2
    @o_2("api/payment/payment/disable_bank_details")
    suspend fun disableBankDetails(
        @c_2("account_id") accountId: Int?,
    ): UpdateDefaultBankResponseDto

}
