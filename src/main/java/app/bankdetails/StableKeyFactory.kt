package app.bankdetails

import com.zalvilix.purplle.domain.models.bank_details.BankDetailsView
import java.util.UUID
import kotlin.jvm.functions.Function2

// Hands out a key for every list item that stays the same across recompositions.
internal class StableKeyFactory : Function2<Int, BankDetailsView, UUID> {
    /**
     * The result depends only on the index and the item.
     */
    override fun invoke(index: Int, item: BankDetailsView): UUID = UUID(index.toLong(), item.hashCode().toLong())
}
