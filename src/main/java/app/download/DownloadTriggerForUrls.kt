/*
 * Pairs the URLs a listener watches with the callback that notifyStatus invokes for them.
 */
package app.download

data class DownloadTriggerForUrls(
    val urls: MutableMap<String, DownloadStatus>,
    val callback: Function2<String, DownloadStatus, Unit>
)
