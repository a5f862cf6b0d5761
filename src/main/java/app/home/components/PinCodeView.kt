/*
 * Renders a tappable delivery-location row: a location icon that can carry a pin-code tooltip,
 * followed by a column with an optional delivery-estimate message and a delivery-to line.
 * PinCodeView picks a color from isSelected, applies it to the text and icons, and passes its
 * callbacks to CouponDetailsSpan. CouponDetailsSpan wraps the icon in AnimatedTooltipPopup and
 * fills the popup with LocationTooltipContent, which adds ChangeButton and ConfirmButton only when
 * pinCodeInfo.isTrueAndNonEmpty holds. None of these composables keeps state. Whether the tooltip
 * shows comes from the caller's isShowDetails, and closing is reported back through onDismiss.
 */
package app.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.helpers.isTrueAndNonEmpty
import app.pager.clickableWithoutRipple
import app.components.AutoResizedText
import app.tooltip2.AnimatedTooltipPopup
import androidx.compose.ui.graphics.Color
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize
import theme.manropeBoldFamily
import ui.model.PinCodeInfoUi
import com.zalvilix.purplle.R

@Composable
fun PinCodeView(
    modifier: Modifier,
    isSelected: Boolean,
    isShowDetails: Boolean,
    pinCodeInfo: PinCodeInfoUi?,
    onClick: () -> Unit,
    onPinCodeChange: () -> Unit,
    onDismiss:() -> Unit,
    onConfirm:() -> Unit
) {
    // The same color is used for the location icon, the delivery-estimate text, the delivery line
    // and the arrow tint. So a change of selection recolors all of them together.
    val borderColor = if (isSelected) AppColors.primary else AppColors.grey
    // A null pinCodeInfo, or null fields, become empty strings here, so the check below shows the
    // select-location prompt instead of printing nothing.
    val city = pinCodeInfo?.city ?: ""
    val pincode = pinCodeInfo?.pinCode ?: ""
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The caller's modifier and the click handler go on this inner Row, not the outer Box.
        // Size and position from the caller therefore apply to the whole icon-plus-text row.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().itemGap),
            modifier = modifier
                .clickableWithoutRipple(onClick)
        ) {
            CouponDetailsSpan(
                couponDetails = pinCodeInfo,
                isOpen = isShowDetails,
                onConfirm = onConfirm,
                toolTipBgColor = borderColor,
                onPinCodeChange = onPinCodeChange,
                onTooltipClose = onDismiss
            )
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // eddVisibility is compared with true, so a null flag hides the message in the
                // same way false does. A null eddMsg still gets past this check when the flag is
                // true and is shown as an empty string.
                if (pinCodeInfo != null && pinCodeInfo.eddVisibility == true) {
                    TypewriterTextEffect(
                        text = pinCodeInfo.eddMsg ?: "",
                        0,
                        displayTextComposable = {
                            PinCodeTextRenderer(borderColor)(it)
                        }
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    val deliverText = buildAnnotatedString {
                        // Both parts must be non-empty to show an address. For example, city
                        // "Pune" with pinCode "411001" shows the delivery label followed by "
                        // Pune, 411001". City "Pune" with an empty pinCode falls to the prompt
                        // branch.
                        if (city.isNotEmpty() && pincode.isNotEmpty()) {
                            withStyle(
                                style = SpanStyle(
                                    fontStyle = MaterialTheme.getRegular().labelStyle.fontStyle,
                                    fontWeight = MaterialTheme.getRegular().labelStyle.fontWeight,
                                )
                            ) {
                                append(stringResource(R.string.delivery_to_str))
                            }
                            // pinCodeInfo must be non-null in this branch, because its city and
                            // pinCode were non-empty, so this reads the same values as the locals.
                            // The leading space separates them from the label, which is styled on
                            // its own.
                            append(
                                " ${pinCodeInfo?.city}${", "}${pinCodeInfo?.pinCode}"
                            )
                        }else{
                            withStyle(
                                style = SpanStyle(
                                    fontStyle = MaterialTheme.getRegular().labelStyle.fontStyle,
                                    fontWeight = MaterialTheme.getRegular().labelStyle.fontWeight,
                                )
                            ) {
                                append(
                                    stringResource(R.string.select_delivery_location)
                                )
                            }
                        }
                    }
                    // weight with fill = false lets the text take at most the width left over by
                    // the arrow and spacers without being stretched. This keeps the arrow visible
                    // when the address is long.
                    AutoResizedText(
                        text = deliverText,
                        style = MaterialTheme.getBold().bodyStyle,
                        modifier = Modifier.weight(1f, fill = false),
                        color = borderColor
                    )
                    Spacer(Modifier.width(MaterialTheme.getSize().itemGap))
                    Icon(
                        painter = painterResource(R.drawable.down_arrow),
                        contentDescription = "down arrow",
                        modifier = Modifier
                            .size(MaterialTheme.getSize().iconSize),
                        tint = borderColor
                    )
                    Spacer(Modifier.width(MaterialTheme.getSize().itemGap))
                }
            }
        }
    }
}

@Composable
fun LocationTooltipContent(
    pinCodeInfo: PinCodeInfoUi?,
    onChangeClick: () -> Unit,
    onConfirmClick: () -> Unit
) {
    // The fixed 170 dp width, together with maxLines = 2 and ellipsis below, bounds the tooltip
    // size whatever the message length.
    Box(
        modifier = Modifier
            .width(170.dp)
            .padding(MaterialTheme.getSize().tooltipPadding),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Tooltip message
            val tooltipText = if (pinCodeInfo.isTrueAndNonEmpty) pinCodeInfo?.derivedPinCodeToolTipText ?: ""
            else pinCodeInfo?.toolTipMsg ?: ""
            // When isTrueAndNonEmpty holds, the text comes from derivedPinCodeToolTipText;
            // otherwise it comes from toolTipMsg. A null object or a null field gives empty text.
            Text(
                modifier = Modifier,
                text = tooltipText,
                style = MaterialTheme.getRegular().bodyStyle,
                color = AppColors.primary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // Change / confirm buttons
            if (pinCodeInfo.isTrueAndNonEmpty) {
                // The buttons appear under the same condition that selects the derived text, so
                // the plain toolTipMsg is always shown without actions.
                Row(
                    modifier = Modifier.padding(top = MaterialTheme.getSize().contentTopPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Change comes first and Confirm second, separated by buttonGap. Each callback
                    // here is already wrapped by CouponDetailsSpan so that it closes the tooltip
                    // first.
                    ChangeButton(onChangeClick)

                    Spacer(Modifier.width(MaterialTheme.getSize().buttonGap))
                    ConfirmButton(onConfirmClick)
                }
            }
        }
    }
}

@Composable
fun ChangeButton(onClick: () -> Unit) {
    // Both buttons share a 73 by 18 dp size and a 4 dp corner. This one is outlined in the primary
    // color, while ConfirmButton is filled, which sets the two actions apart.
    Box(
        modifier = Modifier
            .height(18.dp)
            .width(73.dp)
            .border(1.dp, AppColors.primary, RoundedCornerShape(4.dp))
            .clickableWithoutRipple(onClick),
        contentAlignment = Alignment.Center
    ) {
        // lineHeight equals fontSize at 9 sp so that the single line fits inside the 18 dp height
        // without clipping.
        Text(
            text = stringResource(R.string.change),
            fontSize = 9.sp,
            lineHeight = 9.sp,
            fontFamily = manropeBoldFamily,
            color = AppColors.primary,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun ConfirmButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .height(18.dp)
            .width(73.dp)
            .background(AppColors.primary, RoundedCornerShape(4.dp))
            .clickableWithoutRipple(onClick),
        contentAlignment = Alignment.Center
    ) {
        // White text on the primary fill, in contrast to ChangeButton's primary text on no fill.
        Text(
            text = stringResource(R.string.confirm),
            fontSize = 9.sp,
            lineHeight = 9.sp,
            fontFamily = manropeBoldFamily,
            color = AppColors.white,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The location icon, tinted with toolTipBgColor, with the pin-code tooltip over it while isOpen.
 * The tooltip closes after the pin code's tooltipDuration (milliseconds, 5 s when absent) or on a
 * tap of the icon; its change and confirm buttons close it before they act.
 */
@Composable
private fun CouponDetailsSpan(
    couponDetails: PinCodeInfoUi?,
    isOpen: Boolean,
    onConfirm: () -> Unit,
    toolTipBgColor: Color,
    onPinCodeChange: () -> Unit,
    onTooltipClose: () -> Unit
) {
    // The one couponDetails value sets both the dismiss delay and the tooltip text. A null value
    // therefore gives a 5000 ms delay and empty tooltip text.
    AnimatedTooltipPopup(
        delayMillis = couponDetails?.tooltipDuration ?: 5000L,
        animated = false,
        visible = isOpen,
        onDismiss = onTooltipClose,
        requesterView = { LocationIconContent(toolTipBgColor)(it) },
        tooltipContent = {
            LocationTooltipContent(
                couponDetails,
                { onTooltipClose(); onPinCodeChange() },
                { onTooltipClose(); onConfirm() }
            )
        }
    )
}
