/*
 * Holds an elite flag with light- and dark-theme logo URLs and deeplinks for the elite and
 * try-elite states. Every field is non-null and takes part in equals, hashCode and toString, so
 * instances work as value keys and any changed field makes two of them unequal.
 */
package ui.model

class EliteIconUi(
    val isElite: Int,
    val tryEliteLogoLightTheme: String,
    val tryEliteLogoDarkTheme: String,
    val eliteLogoLightTheme: String,
    val eliteLogoDarkTheme: String,
    val eliteDeeplink: String,
    val tryEliteDeeplink: String
) {
    /**
     * Fields are checked in declaration order and the first mismatch returns false; reordering the
     * checks changes speed only, not the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is EliteIconUi) return false

        if(isElite != other.isElite) return false
        if(tryEliteLogoLightTheme != other.tryEliteLogoLightTheme) return false
        if(tryEliteLogoDarkTheme != other.tryEliteLogoDarkTheme) return false
        if(eliteLogoLightTheme != other.eliteLogoLightTheme) return false
        if(eliteLogoDarkTheme != other.eliteLogoDarkTheme) return false
        if(eliteDeeplink != other.eliteDeeplink) return false
        if(tryEliteDeeplink != other.tryEliteDeeplink) return false
        return true
    }

    override fun hashCode(): Int {
        // isElite is an Int, so it seeds the hash as it is; with isElite 1 the next step gives 31
        // plus the hash of the light try-elite logo.
        var result = isElite
        result = 31 * result + tryEliteLogoLightTheme.hashCode()
        result = 31 * result + tryEliteLogoDarkTheme.hashCode()
        result = 31 * result + eliteLogoLightTheme.hashCode()
        result = 31 * result + eliteLogoDarkTheme.hashCode()
        result = 31 * result + eliteDeeplink.hashCode()
        result = 31 * result + tryEliteDeeplink.hashCode()
        return result
    }

    override fun toString(): String {
        return "EliteIconUi(isElite=$isElite, tryEliteLogoLightTheme=$tryEliteLogoLightTheme, tryEliteLogoDarkTheme=$tryEliteLogoDarkTheme, eliteLogoLightTheme=$eliteLogoLightTheme, eliteLogoDarkTheme=$eliteLogoDarkTheme, eliteDeeplink=$eliteDeeplink, tryEliteDeeplink=$tryEliteDeeplink)"
    }
}
