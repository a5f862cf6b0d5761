package app.helpers

/**
 * Process-wide flags that screens share: whether the current launch's app open was already
 * logged from a Branch link or a notification, and whether the dark look is on.
 */
object ThemeConfig {
    @JvmField
    var branchHandled = false

    @JvmField
    var notificationHandled = false

    @JvmField
    var isDarkMode = false

    @JvmField
    var isDark = false

    /**
     * The app sections that host web pages. A stored web resource's bootstrap points name the
     * section whose resources they prefetch (BootstrapPoint.entryModule, matched by name ignoring
     * case).
     */
    enum class Section { HOME, CART }
}
