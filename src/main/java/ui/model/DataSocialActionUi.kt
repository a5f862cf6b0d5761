/*
 * Pairs an optional average rating with an optional rating count, both kept as strings, and gives
 * them value equality and a hash over the two.
 */
package ui.model

class DataSocialActionUi(
    val ratingAvg: String?,
    val ratingCount: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DataSocialActionUi) return false

        if(ratingAvg != other.ratingAvg) return false
        if(ratingCount != other.ratingCount) return false

        return true
    }

    override fun hashCode(): Int {
        // Null counts as 0: with ratingAvg null the hash equals ratingCount's hash, and with both
        // null it is 0.
        var result = ratingAvg?.hashCode() ?: 0
        result = 31 * result + (ratingCount?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "DataSocialActionUi(ratingAvg=$ratingAvg, ratingCount=$ratingCount)"
    }

}
