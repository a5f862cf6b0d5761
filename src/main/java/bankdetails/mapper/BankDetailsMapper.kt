package bankdetails.mapper

import com.zalvilix.purplle.data.dto.bank_details.BankDetailsListResponseDto
import com.zalvilix.purplle.domain.models.bank_details.BankDetailsListingView
import com.zalvilix.purplle.domain.models.bank_details.BankDetailsView

/**
 * Null entries in bankDetailsList are not dropped, because the lambda never returns null. Each one
 * becomes a BankDetailsView with every field null. A null list becomes an empty one.
 */
fun BankDetailsListResponseDto.toListingView() : BankDetailsListingView =
    BankDetailsListingView(
        infoMessage,
        bankDetailsList?.mapNotNull {
            BankDetailsView(
                id = it?.id,
                bankName = it?.bankName,
                iFSC = it?.ifscCode,
                accNo = it?.accountNo,
                accountName = it?.accountName,
                updatedOn = it?.updatedOn,
                isDefault = it?.isDefault,
                status = it?.status,
                statusMessage = it?.statusMessage,
                errorMessage = it?.errorMsg
            )
        }.orEmpty(),
        xId = xId
    )
