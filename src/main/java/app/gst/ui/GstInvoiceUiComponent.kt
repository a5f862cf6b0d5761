/*
 * Renders a Compose card for GST invoice selection: a checkbox with a header line, an optional
 * legal-name line inside the card, and an email note below it. Every text and colour is worked out
 * first from the nullable invoice and the enabled flag, and the layout only reads those values.
 * Tapping the card or the checkbox calls onEdit, but only while the feature is enabled. The
 * checkbox never changes its own state: its ticked state always follows invoice.isGstSelected.
 */
package app.gst.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.common.clickableIf
import bankdetails.RoundedCheckbox
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.gst.GstInvoice
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

@Composable
fun GstInvoiceUiComponent(
    modifier: Modifier,
    onEdit: () -> Unit,
    isEnabled: Boolean?,
    invoice: GstInvoice?
) {
    val size = MaterialTheme.getSize()
    val shape = RoundedCornerShape(size.medium)
    val legalName = invoice?.legalName ?: ""
    val isGstSelected = invoice?.isGstSelected ?: false
    val gstNumber = invoice?.selectedGstIn ?: ""
    val email = invoice?.email ?: ""
    // Callers must pass a non-null isEnabled, because a null value throws here before anything is
    // drawn.
    val featureEnabled = isEnabled!!
    // GST details count only when GST is selected and the legal name has visible text. For
    // example, a selected invoice with legalName "  " gives false, so the prompt header is shown
    // instead.
    val legalNameAvailable = (isGstSelected && !legalName.isNullOrBlank())
    val emailAvailable = !email.isNullOrBlank()

    // Calculate derived values once
    val headerText = if (legalNameAvailable) {
        "${stringResource(R.string.gstIn).uppercase()}: $gstNumber"
    } else {
        // This prompt covers a null invoice, GST not selected, or a blank legal name. Otherwise
        // the header reads the uppercased GSTIN label followed by the number as stored.
        stringResource(R.string.gst_invoice_need_invoice)
    }

    // Order matters here: the disabled branch wins, so a disabled feature shows the unavailable
    // message even when a legal name exists. An enabled feature with no details renders no second
    // line at all.
    val legalNameText = when {
        !featureEnabled -> stringResource(R.string.gst_invoice_feature_unavailable)
        legalNameAvailable -> legalName.uppercase()
        else -> null // Don't render legal name text when no GST info
    }

    // Only the border colour shows the disabled state; the checkbox still accepts taps, but its
    // callback ignores them.
    val checkboxColor = if (featureEnabled) AppColors.enabledColor else AppColors.disabledColor
    // The secondary colour is only seen on the unavailable message, since the legal name itself is
    // shown only when details exist.
    val legalNameTextColor =
        if (legalNameAvailable) AppColors.primaryText else AppColors.secondaryText

    Column(
        modifier = modifier.padding(top = size.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = size.medium)
                .fillMaxWidth()
                .clip(shape)
                .background(AppColors.cardBackground)
                .border(size.borderWidth, AppColors.borderColor, shape)
                .clickableIf({ if (featureEnabled) onEdit() }, true),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.padding(all = size.medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.background(AppColors.cardBackground),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The new checked value is discarded, so a tap can change the box only through
                    // whatever onEdit does to the invoice.
                    RoundedCheckbox(
                        checked = isGstSelected,
                        onCheckedChange = { if (featureEnabled) onEdit() },
                        borderColor = checkboxColor
                    )
                    Text(
                        modifier = Modifier.padding(
                            start = size.labelStart,
                            end = size.medium
                        ),
                        text = headerText,
                        color = AppColors.primaryText,
                        style = MaterialTheme.getBold().label
                    )
                }

                // Legal Name - only render when we have text to display
                if (legalNameText != null) {
                    Text(
                        modifier = Modifier.padding(
                            start = size.textSideSpacing,
                            top = size.valueTopSpacing,
                            end = size.medium
                        ),
                        text = legalNameText,
                        color = legalNameTextColor,
                        style = MaterialTheme.getRegular().value
                    )
                }
            }
        }
        // The email note sits outside the card and needs both GST details and a non-blank email,
        // whether or not the feature is enabled.
        if (legalNameAvailable && emailAvailable) {
            Text(
                modifier = Modifier.padding(
                    start = size.textSideSpacing,
                    top = size.emailTopSpacing,
                    end = size.textSideSpacing
                ),
                text = buildAnnotatedString {
                    // The label and the bold address share one Text, so they wrap together as a
                    // single paragraph.
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Normal)) {
                        append(stringResource(R.string.gst_invoice_email_sent_to))
                    }
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(email)
                    }
                },
                color = AppColors.emailColor,
                style = MaterialTheme.getRegular().email
            )
        }
    }
}
