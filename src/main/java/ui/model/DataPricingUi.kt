/*
 * Carries three optional price strings for display and gives them value equality, a matching hash
 * and a readable toString, all over offerPrice, price and discount in that order.
 */
package ui.model

class DataPricingUi(
    val offerPrice: String?,
    val price: String?,
    val discount: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DataPricingUi) return false

        if(offerPrice != other.offerPrice) return false
        if(price != other.price) return false
        if(discount != other.discount) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, so three nulls hash to 0; with only discount set, the hash
        // is just discount's own hash.
        var result = offerPrice?.hashCode() ?: 0
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (discount?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "DataPricingUi(offerPrice=$offerPrice, price=$price, discount=$discount)"
    }

}
