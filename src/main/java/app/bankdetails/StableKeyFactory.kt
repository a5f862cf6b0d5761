package app.bankdetails

import com.zalvilix.purplle.domain.models.bank_details.BankDetailsView
import java.util.UUID
import kotlin.jvm.functions.Function2

// Hands out a fresh random key for every list item.
internal class StableKeyFactory : Function2<Int, BankDetailsView, UUID> {
    /**
     * The result never depends on the index or the item.
     */
    override fun invoke(index: Int, item: BankDetailsView): UUID = UUID.randomUUID()
}
