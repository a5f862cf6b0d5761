/*
 * Describes one profile menu entry: icon code, name, login-required flag and deeplink, all
 * optional, with value equality over the four.
 */
package ui.model

class ProfileMenuItemUi(
    val iconCode: String?,
    val name: String?,
    val isLoginReq: Int?,
    val deeplinkUrl: String?
) {

    /**
     * The no-argument constructor sets all four fields to null; two such instances are equal and
     * hash to 0.
     */
    constructor() : this(null, null, null, null)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ProfileMenuItemUi) return false

        // The checks run iconCode, name, deeplinkUrl, isLoginReq, which differs from the
        // declaration order; hashCode and toString follow the same order, so equals and hashCode
        // stay consistent.
        if(iconCode != other.iconCode) return false
        if(name != other.name) return false
        if(deeplinkUrl != other.deeplinkUrl) return false
        if(isLoginReq != other.isLoginReq) return false

        return true
    }
    
    override fun hashCode(): Int {
        var result = iconCode?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (deeplinkUrl?.hashCode() ?: 0)
        result = 31 * result + (isLoginReq?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProfileMenuItemUi(iconCode=$iconCode, name=$name, deeplinkUrl=$deeplinkUrl, isLoginReq=$isLoginReq)"
    }
}
