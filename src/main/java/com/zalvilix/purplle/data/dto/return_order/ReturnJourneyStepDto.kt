/*
 * Maps one Gson-parsed return journey step to its domain form, reformatting the date text for
 * display and mapping estimatedRange through its own DTO; other fields pass through unchanged.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReturnJourneyStep

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import com.google.gson.annotations.SerializedName

data class ReturnJourneyStepDto(
    @SerializedName("step") val step: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("info") val info: String? = null,
    @SerializedName("estimated_range") val estimatedRange: EstimatedRangeDto? = null
) {
    fun toReturnJourneyStep(): ReturnJourneyStep {
        // Reformats the IST timestamp for display; an unparsable date becomes an empty string
        val formattedDate = date?.let {
            try {
                // The parse pattern has no zone field, so the trailing IST label is stripped and
                // the zone is set on the formatter instead.
                val dateString = it.removeSuffix(" IST").trim()
                // Month names are matched in English, independent of the device locale.
                val inputFormat = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH)
                inputFormat.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
                val parsedDate = inputFormat.parse(dateString)
                val outputFormat = SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.getDefault())
                // Using the same zone for parsing and output keeps the shown day independent of
                // the device's zone.
                outputFormat.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
                parsedDate?.let { date -> outputFormat.format(date) } ?: ""
            } catch (e: Exception) {
                ""
            }
        }
        // A missing date stays null, unlike unparsable text, which yields an empty string.
        return ReturnJourneyStep(
            step = step,
            status = status,
            date = formattedDate,
            info = info,
            estimatedRange = estimatedRange?.toEstimatedRange()
        )
    }
}
