/*
 * Result of one install-referrer lookup, with store, referrer string, click and install-begin
 * times in seconds, and optional server-side times.
 */
package installreferrer

internal data class InstallReferrerResult(
  val appStore: String?,
  val installBeginTimestampSeconds: Long,
  val installReferrer: String?,
  val referrerClickTimestampSeconds: Long,
  val installBeginTimestampServerSeconds: Long?,
  val referrerClickTimestampServerSeconds: Long?,
  val isClickThrough: Boolean
)
