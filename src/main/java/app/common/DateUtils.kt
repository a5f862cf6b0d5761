package app.common

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Returns true when the receiver, a "dd/MM/yyyy" date, lies more than five years in the past.
 * Returns false for any other format or when parsing fails.
 */
fun String.isAgeOverFiveYears(): Boolean
{
    return try
    {
        val parts = this.splitToSequence("/").toList()
        if (parts.size == 3)
        {
            val day = parts[0].toInt()
            // Calendar months are zero-based, so "05" becomes 4.
            val month = parts[1].toInt() - 1
            val year = parts[2].toInt()
            // Calendar is lenient by default, so an out-of-range day or month rolls over instead
            // of failing.
            val birthDateFormat = Calendar.getInstance().apply {
                set(year, month, day, 0, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val today = Calendar.getInstance()
            val age = today.get(Calendar.YEAR) - birthDateFormat.get(Calendar.YEAR)
            (if (today.get(Calendar.DAY_OF_YEAR) < birthDateFormat.get(Calendar.DAY_OF_YEAR)) age - 1 else age) > 5
        }
        else
        {
            false
        }
    }
    catch (e: Exception)
    {
        false
    }
}


/**
 * Parses a timestamp string in the format "yyyy:MM:dd HH:mm:ss" into milliseconds since epoch.
 *
 * @receiver String representing the timestamp to be parsed.
 * @return Long representing the time in milliseconds since epoch, or 0L if parsing fails.
 */
fun String?.parseTimestampMillis(): Long
{
    // A new formatter is built on each call because SimpleDateFormat holds state. A null receiver
    // makes parse throw, which returns 0L, the same value as the epoch.
    val formatter = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault())
    return try {
        val date = formatter.parse(this)
        date?.time ?: 0L
    } catch (e: Exception)
    {
        0L
    }
}
