/*
 * Holds a shared UTF-8 Charset, used as the default body charset.
 */
package app.network.logging

import java.nio.charset.Charset

object Constants {
    val UTF8: Charset = Charset.forName("UTF-8")
}
