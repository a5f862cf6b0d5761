package app.ui.datepicker

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.zalvilix.purplle.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import theme.AppColors

/**
 * Simple DatePicker Dialog - Shows the standard Material3 DatePicker with nice styling
 *
 * This dialog shows:
 * - Standard DatePicker with all calendar features (navigation, month/year selection, etc.)
 * - Custom title and header styling
 * - Selection feedback with formatted date
 *
 * @param state State of the shown DatePicker
 * @param title Title shown at the top of the picker
 * @param fallbackDate Header text shown while no date is selected
 * @param confirmLabel Label of the confirm button
 * @param dismissLabel Label of the dismiss button
 * @param onDismiss Called when dialog is dismissed
 * @param onDateSelected Called with selected date millis when user confirms
 */
@Composable
fun SimpleDatePickerDialog(
    state: DatePickerState,
    title: String?,
    fallbackDate: String = stringResource(R.string.selected_date),
    confirmLabel: String = stringResource(R.string.ok_translatable),
    dismissLabel: String = stringResource(R.string.cancel_text),
    onDismiss: () -> Unit,
    onDateSelected: (Long?) -> Unit
) {

    // Format selected date for display
    val formattedDate = remember(state.selectedDateMillis) {
        // Keyed on selectedDateMillis, so the header is rebuilt whenever the selection changes. A
        // new fallbackDate alone does not rebuild it.
        mutableStateOf(
            state.selectedDateMillis?.let { millis ->
                SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).apply {
                    // The locale comes from the device, so month names follow device settings;
                    // the zone is UTC to match the picker's millis.
                    timeZone = TimeZone.getTimeZone("UTC")
                }.let { formatter ->
                    try {
                        // A failed format leaves the header empty. fallbackDate is shown only when
                        // no date is selected.
                        formatter.format(java.util.Date(millis))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                }
            }
                ?: fallbackDate
        )
    }

    // DatePicker Dialog
    DatePickerDialog(
        colors = DatePickerDefaults.colors(
            containerColor = AppColors.background
        ),
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onDateSelected(state.selectedDateMillis)
                    onDismiss()
                },
                content = ConfirmButtonContent(confirmLabel)
            )
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = DismissButtonContent(dismissLabel))
        }
    ) {
        // The confirm button passes selectedDateMillis, which can be null, and then calls
        // onDismiss, so callers get both callbacks in that order. A null title still fills the
        // title slot with empty text.
        DatePicker(
            state = state,
            colors = DatePickerDefaults.colors(
                containerColor = AppColors.background,
                currentYearContentColor = AppColors.primary,
                selectedYearContainerColor = AppColors.primary,
                selectedDayContainerColor = AppColors.primary,
                todayContentColor = AppColors.primary,
                todayDateBorderColor = AppColors.primary,
                dividerColor = AppColors.divider,
                dateTextFieldColors = TextFieldDefaults.colors(
                    focusedContainerColor = AppColors.background,
                    unfocusedContainerColor = AppColors.background,
                    focusedIndicatorColor = AppColors.primary,
                    focusedLabelColor = AppColors.primary
                )
            ),
            title = { Text(text = title.orEmpty()) },
            headline = { Text(text = formattedDate.value) }
        )
    }
}
