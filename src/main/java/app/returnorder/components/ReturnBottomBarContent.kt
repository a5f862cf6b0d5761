/*
 * Draws the return-order bottom bar. A left column stacks the title, the amount in the caller's
 * colour and a fixed "subject to approval" note, beside a rounded button that shows buttonLabel
 * through ReturnButtonLabel. As a @Composable () -> Unit object, an instance can fill a bottom-bar
 * slot and renders from its constructor values alone. The only interaction is onClick, which the
 * Button calls only while buttonEnabled is true.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.AppColors
import theme.bold
import theme.regular
import theme.size

class ReturnBottomBarContent(
    val onClick: () -> Unit,
    val buttonEnabled: Boolean,
    val title: String,
    val amount: String,
    val amountColor: Color,
    val buttonLabel: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The bottom padding adds the navigation-bar inset to spacing w. With gesture or button
        // navigation present, the bar's content therefore clears the system bar instead of sitting
        // under it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.size.w,
                    end = MaterialTheme.size.w,
                    top = MaterialTheme.size.w,
                    bottom = WindowInsets.navigationBars
                        .asPaddingValues()
                        .calculateBottomPadding() + MaterialTheme.size.w
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // This weight of 4f and the button's 6f split the width left after padding in a 4:6
            // ratio. For example, a 300dp interior gives 120dp to the text and 180dp to the
            // button.
            Column(
                modifier = Modifier.weight(4f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.regular.e,
                    color = AppColors.w0
                )
                Spacer(Modifier.height(MaterialTheme.size.i))
                Text(
                    text = amount,
                    style = MaterialTheme.bold.b,
                    color = amountColor
                )
                Spacer(Modifier.height(MaterialTheme.size.f))
                Text(
                    text = "subject to approval",
                    style = MaterialTheme.regular.f,
                    color = AppColors.w0
                )
            }
            // Enabled and disabled states share content colour c and differ only in container
            // colour, so the label keeps the same tint when buttonEnabled is false.
            Button(
                onClick = onClick,
                modifier = Modifier
                    .weight(6f)
                    .height(MaterialTheme.size.Y),
                enabled = buttonEnabled,
                shape = RoundedCornerShape(MaterialTheme.size.n),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.h0,
                    contentColor = AppColors.c,
                    disabledContainerColor = AppColors.z0,
                    disabledContentColor = AppColors.c
                )
            ) {
                ReturnButtonLabel(
                    label = buttonLabel
                )
            }
        }
    }
}
