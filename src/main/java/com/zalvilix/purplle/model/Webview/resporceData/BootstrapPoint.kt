/*
 * Holds an entry module name and its list of resource type strings, both nullable.
 */
package com.zalvilix.purplle.model.Webview.resporceData

class BootstrapPoint {
    var `entryModule`: String? = null
    var `resourceTypes`: List<String>? = null
}
