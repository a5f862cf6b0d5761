/*
 * Turns the from and to date strings of an estimated window into display text. The start keeps
 * only its day of month, while the end gets day, full month name and year. Each side is parsed on
 * its own: a null input stays null and any parse failure becomes an empty string.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.EstimatedRange
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

data class EstimatedRangeDto(
    @SerializedName("from")
    val from: String? = null,
    @SerializedName("to")
    val to: String? = null
) {
    fun toEstimatedRange(): EstimatedRange {
        return EstimatedRange(
            from = from?.let { dateString ->
                try {
                    // The trailing " IST" label is dropped because the pattern has no zone field,
                    // so the zone is set on the parser instead.
                    val cleanDateString = dateString.removeSuffix(" IST").trim()
                    // Month abbreviations are read in English, so parsing works whatever the
                    // device locale is.
                    val inputFormat = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH).apply {
                        timeZone = TimeZone.getTimeZone("Asia/Kolkata")
                    }
                    // The formatter reuses the parse zone, so the day cannot shift across midnight
                    // on devices in other zones. Only the two-digit day is returned.
                    inputFormat.parse(cleanDateString)?.let { SimpleDateFormat("dd", Locale.getDefault()).apply { timeZone = inputFormat.timeZone }.format(it) } ?: ""
                } catch (e: Exception) {
                    ""
                }
            },
            to = to?.let { dateString ->
                try {
                    val cleanDateString = dateString.removeSuffix(" IST").trim()
                    val inputFormat = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH).apply {
                        timeZone = TimeZone.getTimeZone("Asia/Kolkata")
                    }
                    // This is the same parse as for from, but the result is formatted as day, full
                    // month name and year in the device locale.
                    inputFormat.parse(cleanDateString)?.let { SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).apply { timeZone = inputFormat.timeZone }.format(it) } ?: ""
                } catch (e: Exception) {
                    ""
                }
            }
        )
    }
}
