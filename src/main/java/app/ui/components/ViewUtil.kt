/*
 * Shared Jetpack Compose building blocks for screens: a top bar with a back arrow, a bordered
 * single-field input that pushes every edit into a LiveData, a text primitive, a full-width filled
 * button and a progress spinner. PurplleText is the common text primitive, reused for the toolbar
 * title, the field label and helper, and the button caption. Colours come from Android resources
 * and AppColors, and sizes come from scalable ssp dimensions. The functions share no state; each
 * text field keeps its own remembered state for as long as it stays in composition.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData

import com.zalvilix.purplle.R
import theme.AppColors

/**
 * Draws a top bar whose title is semibold 13ssp black text; tapping the back icon calls
 * onBackArrowClick and does nothing else.
 */
@Composable
fun ToolbarWithBackArrow(title: String, onBackArrowClick: () -> Unit) {
    TopAppBar(
        title = {
            PurplleText(
                fieldValue = title,
                textStyle = TextStyle(fontWeight = FontWeight.SemiBold),
                color = colorResource(R.color.licorice_black),
                fontSize = dimensionResource(com.intuit.ssp.R.dimen._13ssp).value.sp
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackArrowClick) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_back_arrow_black),
                    contentDescription = "back_arrow",
                    modifier = Modifier.size(30.dp)
                )
            }
        },
        backgroundColor = AppColors.toolbarBackground
    )
}

/**
 * Input field whose displayed value is kept in local Compose state; every edit is written both to
 * viewModelField and to that state. The border colour flags whether the caller's text has moved
 * away from the value the field started with.
 */
@Composable
fun PurplleTextField(
    text: String,
    hint: String,
    textStyle: TextStyle,
    enabled: Boolean,
    readOnly: Boolean,
    outOfStock: Boolean,
    helperText: String = "",
    showHelper: Boolean = false,
    helperStyle: TextStyle = TextStyle.Default,
    helperColor: Color = colorResource(R.color.primary_purple_color_revamp),
    viewModelField: MutableLiveData<String>,
    maxLines: Int = 1,
    keyboardOptions: KeyboardOptions
) {
    // Seeded from text only on first composition; because remember has no key, a later different
    // text argument does not reset what the field shows.
    val registeredText = remember { mutableStateOf(text) }
    // Holds the text seen on first composition; the code below only reads it and never writes it.
    val lastRegisteredText = remember { mutableStateOf(text) }
    // When readOnly, the caller's text is shown and typed input does not change the display,
    // although onValueChange still forwards it.
    val defaultText = if (readOnly) text else registeredText.value
    val textfieldColors = TextFieldDefaults.textFieldColors(
        textColor = if (outOfStock) {
            colorResource(R.color.variant_oos_text_color)
        } else colorResource(R.color.licorice_black),
        disabledTextColor = if (outOfStock) {
            colorResource(R.color.variant_oos_text_color)
        } else colorResource(R.color.licorice_black),
        backgroundColor = colorResource(R.color.tertiary_purple_color_revamp),
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent
    )
    // Out of stock takes priority; otherwise the border is black while text equals the first
    // value, else purple. Example: started with "5", caller now passes "7", not out of stock, so
    // the border is purple.
    val borderColor = if (outOfStock) colorResource(R.color.variant_oos_border)
    else if (text == lastRegisteredText.value) {
        colorResource(R.color.bastille_black)
    } else colorResource(R.color.primary_purple_color_revamp)

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        TextField(
            value = defaultText,
            onValueChange = remember(viewModelField) {
                { input: String ->
                    viewModelField.value = input
                    registeredText.value = input
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp, top = 20.dp)
                .border(width = 1.dp, shape = RoundedCornerShape(5.dp), color = borderColor)
                .padding(horizontal = 2.dp, vertical = 2.dp),
            enabled = enabled,
            textStyle = textStyle,
            label = { PurplleText(hint, TextStyle.Default, colorResource(R.color.sadhu_grey)) },
            keyboardOptions = keyboardOptions,
            maxLines = maxLines,
            colors = textfieldColors
        )
        // The helper appears only when it has text and showHelper is true, so an empty helper
        // hides it whatever the flag says.
        if (helperText.isNotEmpty() && showHelper) {
            Box(modifier = Modifier.padding(start = 35.dp), contentAlignment = Alignment.TopStart) {
                PurplleText(
                    helperText,
                    helperStyle,
                    helperColor,
                    dimensionResource(com.intuit.ssp.R.dimen._10ssp).value.sp
                )
            }
        }
    }
}

/**
 * Default size is 12ssp; because fontSize is always passed to Text, it takes precedence over any
 * size set in textStyle.
 */
@Composable
fun PurplleText(
    fieldValue: String,
    textStyle: TextStyle,
    color: Color,
    fontSize: TextUnit = dimensionResource(com.intuit.ssp.R.dimen._12ssp).value.sp
) {

    Text(
        text = fieldValue,
        color = color,
        fontSize = fontSize,
        style = textStyle,
    )
}

/**
 * Full-width 55dp flat button with 8dp rounded corners; its border, background and text colour all
 * switch on enabled.
 */
@Composable
fun PurplleFilledButton(text: String, onClick: () -> Unit, enabled: Boolean) {
    Button(
        onClick = {
            if (enabled) {
                onClick()
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp),
        enabled = enabled,
        elevation = null,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(
            width = 1.dp, color = if (enabled) {
                // Border and background use the same colour in each state, so the border blends
                // into the fill.
                colorResource(R.color.primary_purple_color_revamp)
            } else colorResource(R.color.variant_oos_border)
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (enabled) {
                colorResource(R.color.primary_purple_color_revamp)
            } else colorResource(R.color.variant_oos_border)
        ),
        content = {
            PurplleText(
                fieldValue = text,
                textStyle = TextStyle(fontWeight = FontWeight.Bold),
                color = if (enabled) {
                    // Enabled buttons show bold white 14ssp text.
                    colorResource(R.color.white)
                } else {
                    // Disabled buttons show grey text on the out-of-stock border colour.
                    colorResource(R.color.sadhu_grey)
                },
                dimensionResource(com.intuit.ssp.R.dimen._14ssp).value.sp
            )
        })
}

/**
 * Indeterminate spinner drawn in the primary purple colour.
 */
@Composable
fun PurplleCircularIndicator() {
    CircularProgressIndicator(color = colorResource(R.color.primary_purple_color_revamp))
}
