/*
 * A text field that removes spaces and uppercases whatever is typed or picked, with a suggestion
 * menu under it and a status row below it driven by the GstFieldError value. Focus comes from one
 * shared MutableInteractionSource: it sets the border color when no validation state applies, and
 * a LaunchedEffect closes the menu whenever focus is gone. The field's measured pixel width is
 * stored in state and reused as the menu width. Only the arrow icon opens the menu, and picking an
 * item sends its cleaned text to the caller and closes the menu.
 */
package app.gst.ui

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import app.common.clickableIf
import app.common.keyboardAsState
import app.pager.pxToDp
import app.helpers.getStringRes
import com.zalvilix.purplle.R
import gst.state.GstFieldError
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

// --------------------------------------------------------------------------------------------------------------------
// Dropdown text field
// --------------------------------------------------------------------------------------------------------------------
@Composable
fun GstDropdownTextField(
    modifier: Modifier = Modifier,
    text: String,
    onValueChange: ((String) -> Unit)?,
    hint: String?,
    list: List<String>?,
    errorState: GstFieldError,
    validMessage: String,
    invalidMessage: String?,
    singleLine: Boolean? = true,
    fieldStyle: TextStyle?,
    lineSpacing: TextStyle? = getBold(MaterialTheme).body
) {
    // Read here so the Validating branch can load its status string from resources.
    val context = LocalContext.current

    // A null callback becomes a remembered no-op, so the typing and menu-click handlers can call
    // changeHandler without a null check.
    val changeHandler: (String) -> Unit = onValueChange ?: remember { { _: String -> } }
    val hintValue = hint ?: ""
    val singleLineValue = singleLine ?: true

    // The names are crossed: finalFieldStyle styles only the placeholder hint, while
    // finalLineSpacing styles the entered text. Both fall back to the bold body style when null.
    val finalFieldStyle = if (fieldStyle == null) getBold(MaterialTheme).body else fieldStyle
    val finalLineSpacing = if (lineSpacing != null) lineSpacing else getBold(MaterialTheme).body

    // gap is the side inset of the menu dividers, and three times gap feeds the menu height cap
    // below.
    val gap = getSize(MaterialTheme).gapLarge
    val tripleGap = gap * 3
    // Upper bound for the suggestion menu height
    val menuMaxHeight = getSize(MaterialTheme).cornerMedium + tripleGap

    // Starts closed and lives across recompositions. The arrow click toggles it, and the effect
    // below, a menu pick or dismissal set it back to false.
    var expanded by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }

    // True only while the TextField itself holds focus, because only the TextField is given this
    // interaction source.
    val focused by interactionSource.collectIsFocusedAsState()

    // A null list is treated as no suggestions, so the menu and arrow stay hidden.
    val safeList = list?.toList() ?: emptyList<String>()
    // True only for two or more suggestions, and used only to gate the dividers between menu
    // items.
    val showDropdown = safeList.size > 1
    // The arrow appears only while the field is empty. Typing one character hides it, but a menu
    // that is already open stays open as long as focus stays.
    val showArrow = text.isEmpty() && safeList.isNotEmpty()

    // Used only as an effect key, so a change in keyboard visibility also reruns the focus check.
    val keyboard by keyboardAsState()

    // Close the dropdown once the field loses focus
    LaunchedEffect(keyboard, focused, text) {
        // The effect reruns on every keyboard, focus or text change but can only close the menu,
        // never open it.
        if (!focused) {
            expanded = false
        }
    }

    // The three explicit states fix the color whatever the focus, so an Invalid field that has
    // focus still gets the error color. Any other state uses the primary color when focused and
    // the plain border color when not.
    val borderColor = when (errorState) {
        GstFieldError.Validating -> AppColors.primary
        GstFieldError.Valid -> AppColors.success
        GstFieldError.Invalid -> AppColors.error
        else -> if (focused) AppColors.primary else AppColors.border
    }

    // Stays 0 until the first layout pass, so a menu opened before then would get zero width.
    var fieldWidthPx by remember { mutableIntStateOf(0) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box holds both the field and the overlaid arrow, and its width is written back on
        // every layout so the menu follows size changes.
        Box(
            modifier = Modifier.onGloballyPositioned { fieldWidthPx = it.size.width }) {

            // The field is controlled: it always shows the text parameter, so the caller must
            // store what changeHandler receives, or the edit vanishes. For example, typing "27 abc
            // de" sends "27ABCDE".
            TextField(
                value = text,
                onValueChange = {
                    // Sanitize: Remove spaces and convert to uppercase
                    val sanitized = it.replace(" ", "")
                        .uppercase()
                    changeHandler(sanitized)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .border(getSize(MaterialTheme).borderWidth, borderColor, RoundedCornerShape(getSize(MaterialTheme).cornerSmall)),
                singleLine = singleLineValue,
                textStyle = finalLineSpacing,
                placeholder = {
                    Text(hintValue, style = finalFieldStyle)
                },
                interactionSource = interactionSource,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = AppColors.textPrimary,
                    unfocusedTextColor = AppColors.textPrimary,
                    disabledTextColor = AppColors.textDisabled,
                    focusedContainerColor = AppColors.fieldBackground,
                    unfocusedContainerColor = AppColors.fieldBackground,
                    cursorColor = AppColors.primary,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )

            if (showArrow) {
                // Drawn over the field's right end inside the Box. Each click flips expanded, so a
                // second click closes the menu.
                Icon(
                    imageVector = Icons.Default.KeyboardArrowDown,
                    contentDescription = "Dropdown",
                    tint = AppColors.primary,
                    modifier = Modifier.align(Alignment.CenterEnd).padding(end = getSize(MaterialTheme).spacingLarge)
                        .clickableIf({ expanded = !expanded }, true))
            }
        }

        // Dropdown Suggestions
        if (expanded && safeList.isNotEmpty()) {
            // The popup is not focusable, so the TextField keeps focus. If the popup took focus,
            // focused would turn false and the effect above would close the menu right after it
            // opened. The height is capped at cornerMedium plus three gaps, so long lists scroll.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .padding(getSize(MaterialTheme).spacingMedium)
                    .width(fieldWidthPx.pxToDp())
                    .clip(RoundedCornerShape(getSize(MaterialTheme).cornerMedium))
                    .background(AppColors.surface)
                    .border(
                        width = getSize(MaterialTheme).borderThin,
                        color = AppColors.border,
                        shape = RoundedCornerShape(getSize(MaterialTheme).cornerMedium)
                    )
                    .heightIn(max = menuMaxHeight),
                properties = PopupProperties(
                    focusable = false // Important: Don't steal focus
                )
            ) {
                // Options get the same cleaning as typed input, so a picked value matches what
                // typing it would produce.
                safeList.forEachIndexed { index, option ->
                    // Sanitize options when displaying
                    val cleanOption = option.replace(" ", "")
                        .uppercase()
                    // The click sends the cleaned text, not the raw list entry, and then closes
                    // the menu.
                    DropdownMenuItem(
                        text = {
                            Text(
                                cleanOption,
                                color = AppColors.textSecondary,
                                style = getRegular(MaterialTheme).body
                            )
                        },
                        onClick = {
                            changeHandler(cleanOption)
                            expanded = false
                        }
                    )
                    // Draws dividers only between items. With three items, dividers follow index 0
                    // and 1 but not the last item.
                    if (index < safeList.size - 1 && showDropdown) {
                        HorizontalDivider(
                            modifier = Modifier.padding(
                                start = gap,
                                end = gap
                            )
                        )
                    }
                }
            }
        }

        // Error states UI
        when (errorState) {
            // A row of four pulsing dots followed by the "verifying" string.
            GstFieldError.Validating -> {
                Row(modifier = Modifier.fillMaxWidth().padding(top = getSize(MaterialTheme).spacingSmall), verticalAlignment = Alignment.CenterVertically) {
                    Spacer(modifier = Modifier.width(getSize(MaterialTheme).spacingSmall))
                    // Loading dots animation
                    val infiniteTransition = rememberInfiniteTransition(label = "loading_dots")
                    // Each dot's alpha runs from 0.3 to 1 over 600 ms and back. The start offsets
                    // of 0, 200, 400 and 600 ms make the pulse travel from left to right.
                    val dots = List(4) { index ->
                        infiniteTransition.animateFloat(
                            initialValue = 0.3f,
                            targetValue = 1f,
                            animationSpec = infiniteRepeatable(
                                animation = tween(600, easing = EaseInOut),
                                repeatMode = RepeatMode.Reverse,
                                initialStartOffset = StartOffset(index * 200)
                            ),
                            label = "dot${index + 1}"
                        )
                    }

                    // The animated value becomes the alpha of the primary color.
                    // RoundedCornerShape(50) means 50 percent corners, which turns each 6 dp box
                    // into a circle.
                    dots.forEachIndexed { index, animatable ->
                        Box(
                            modifier = Modifier
                                .size(6.dp)
                                .background(
                                    color = AppColors.primary.copy(alpha = animatable.value),
                                    shape = RoundedCornerShape(50)
                                )
                        )
                        // The spacing goes between dots only, so no gap follows the fourth dot.
                        if (index < dots.size - 1) {
                            Spacer(modifier = Modifier.width(getSize(MaterialTheme).spacingSmall))
                        }
                    }

                    Spacer(modifier = Modifier.width(getSize(MaterialTheme).spacingMedium))
                    // Loaded through the context captured at the top of the function.
                    Text(context.getStringRes(R.string.gst_verifying_details), color = AppColors.textSecondary, style = getRegular(MaterialTheme).body)
                }
            }

            GstFieldError.Valid -> {
                // An empty validMessage shows no row, but the border still turns the success
                // color.
                if (validMessage.isNotEmpty()) {
                    Row(modifier = Modifier.fillMaxWidth().padding(top = getSize(MaterialTheme).spacingSmall), verticalAlignment = Alignment.CenterVertically) {
                        Spacer(modifier = Modifier.width(getSize(MaterialTheme).spacingSmall))
                        Icon(
                            painter = painterResource(R.drawable.tick_icon),
                            contentDescription = "tick_icon",
                            tint = AppColors.success
                        )
                        Spacer(modifier = Modifier.width(getSize(MaterialTheme).spacingSmall))
                        Text(validMessage, color = AppColors.success, style = getRegular(MaterialTheme).body)
                    }
                }
            }

            GstFieldError.Invalid -> {
                // A null or empty message hides the row, while the border still shows the error
                // color.
                if (!invalidMessage.isNullOrEmpty()) {
                    Row(modifier = Modifier.fillMaxWidth().padding(top = getSize(MaterialTheme).spacingSmall), verticalAlignment = Alignment.CenterVertically) {
                        Spacer(modifier = Modifier.width(getSize(MaterialTheme).spacingSmall))
                        Icon(
                            painter = painterResource(R.drawable.cross_icon),
                            contentDescription = "cross icon",
                            tint = AppColors.error
                        )
                        Spacer(modifier = Modifier.width(getSize(MaterialTheme).spacingSmall))
                        Text(invalidMessage, color = AppColors.error, style = getRegular(MaterialTheme).body)
                    }
                }
            }

            else -> Unit
        }
    }
}
