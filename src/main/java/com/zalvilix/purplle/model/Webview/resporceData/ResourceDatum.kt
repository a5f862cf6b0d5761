/*
 * One resource type's URL paths, plugin patterns and NgswURL entries.
 */
package com.zalvilix.purplle.model.Webview.resporceData

class ResourceDatum {
    var `urlPaths`: List<String>? = null
    var `pluginPatterns`: List<String>? = null
    var `ngswURLs`: List<NgswURL>? = null
    var `resourceType`: String? = null
}
