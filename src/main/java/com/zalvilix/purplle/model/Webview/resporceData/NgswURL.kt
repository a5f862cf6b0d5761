/*
 * A nullable pattern and url pair, used in ResourceDatum's ngswURLs list.
 */
package com.zalvilix.purplle.model.Webview.resporceData

class NgswURL {
    var `pattern`: String? = null
    var `url`: String? = null
}
