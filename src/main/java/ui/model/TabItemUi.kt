/*
 * Describes one tab: its id, selected and unselected image URLs for dark and light themes, aspect
 * ratios for the image and its loader, the current theme flag, a Compose background Color with a
 * gradient flag, an action string and whether its event has been sent. Equality, hash and toString
 * cover all twelve fields. Because this is not a data class and has no generated copy, the
 * companion's copy returns a new instance that can change only the theme flag, background color or
 * event flag.
 */
package ui.model

import androidx.compose.ui.graphics.Color

class TabItemUi(
    val id: String,
    val selectedImageDark: String?,
    val unSelectedImageDark: String?,
    val selectedImageLight: String?,
    val unSelectedImageLight: String?,
    val aspectRatio: Float?,
    val isDarkTheme: Boolean,
    val backgroundColor: Color,
    val isBackgroundGradient: Boolean,
    val action:String?,
    val loaderAspectRatio: Float?,
    val eventFired: Boolean
) {
    /**
     * Because isDarkTheme, backgroundColor and eventFired take part, a theme switch or a sent
     * event alone makes the new tab unequal to the old one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TabItemUi) return false

        if(id != other.id) return false
        if(selectedImageDark != other.selectedImageDark) return false
        if(unSelectedImageDark != other.unSelectedImageDark) return false
        if(selectedImageLight != other.selectedImageLight) return false
        if(unSelectedImageLight != other.unSelectedImageLight) return false
        if(aspectRatio != other.aspectRatio) return false
        if(isDarkTheme != other.isDarkTheme) return false
        if(backgroundColor != other.backgroundColor) return false
        if(isBackgroundGradient != other.isBackgroundGradient) return false
        if(action != other.action) return false
        if(loaderAspectRatio != other.loaderAspectRatio) return false
        if (eventFired!= other.eventFired) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (selectedImageDark?.hashCode() ?: 0)
        result = 31 * result + (unSelectedImageDark?.hashCode() ?: 0)
        result = 31 * result + (selectedImageLight?.hashCode() ?: 0)
        result = 31 * result + (unSelectedImageLight?.hashCode() ?: 0)
        result = 31 * result + (aspectRatio?.hashCode() ?: 0)
        // Boolean hashes are 1231 for true and 1237 for false, so toggling isDarkTheme alone
        // shifts the final hash by 6 times 31 to the 5th power, wrapping in Int.
        result = 31 * result + isDarkTheme.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + isBackgroundGradient.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (loaderAspectRatio?.hashCode() ?: 0)
        result = 31 * result + eventFired.hashCode()
        return result
    }

    override fun toString(): String {
        return "TabItemUi(id=$id, selectedImageDark=$selectedImageDark, unSelectedImageDark=$unSelectedImageDark, selectedImageLight=$selectedImageLight, unSelectedImageLight=$unSelectedImageLight, aspectRatio=$aspectRatio, isDarkTheme=$isDarkTheme, backgroundColor=$backgroundColor, isBackgroundGradient=$isBackgroundGradient, action=$action, loaderAspectRatio=$loaderAspectRatio, eventFired=$eventFired)"
    }

    companion object{
        /**
         * Every other field is taken from the receiver, so callers can change only the theme,
         * background and event flag through this function; with no arguments it returns an equal
         * but distinct instance.
         */
        fun TabItemUi.copy(
            isDarkTheme:Boolean = this.isDarkTheme,
            backgroundColor:Color = this.backgroundColor,
            eventFired: Boolean = this.eventFired
        ) = TabItemUi(
            id = this.id,
            selectedImageDark = this.selectedImageDark,
            unSelectedImageDark = this.unSelectedImageDark,
            selectedImageLight = this.selectedImageLight,
            unSelectedImageLight = this.unSelectedImageLight,
            aspectRatio = this.aspectRatio,
            isDarkTheme = isDarkTheme,
            backgroundColor = backgroundColor,
            isBackgroundGradient= this.isBackgroundGradient,
            action = this.action,
            loaderAspectRatio = this.loaderAspectRatio,
            eventFired = eventFired
        )
    }
}
