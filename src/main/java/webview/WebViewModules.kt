package webview

/**
 * The app modules that host web pages. A stored web resource's bootstrap points name the module
 * whose resources they prefetch (BootstrapPoint.entryModule, matched by name ignoring case).
 */
object WebViewModules {
    enum class EntryModule { HOME }
}
