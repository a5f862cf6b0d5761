package app.helpers

/**
 * The account pages that open as web pages. urlPrefix makes the page's address a promotion deep
 * link, so the router opens it in the WebView; path is the page under the web base's /wv when no
 * stored deeplink suffix is given; title is the drawer item's name for the page.
 */
enum class AccountPage(val title: String, val path: String) {
    WRITE_A_REVIEW("Write a review", "/write-review"),
    MY_ORDERS("My orders", "/orders"),
    DELETE_ACCOUNT("Delete account", "/delete-account"),
    ELITE_MEMBERSHIP("Elite membership", "/elite-membership"),
    PURPLLE_CREDIT("Credit", "/credit");

    val urlPrefix: String get() = "shop.example://promotion?url="

    companion object {
        /** The page for each drawer item name. */
        @JvmField
        val pages: Map<String, AccountPage> = entries.associateBy { it.title }
    }
}
