/*
 * Holds composable content stored as values so that screens can reuse it. Two lambdas draw a bold
 * status label inside a row. A third draws a section header inside a lazy list, and a fourth value
 * holds a close icon. Because they live in an object, each value is built once, when the object is
 * first used, and the same instance is shared by every caller.
 */
package app.returnjourney

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppColors
import theme.getBold
import theme.getSize

internal object ReturnJourneyComposables {
    /**
     * Row content: a bold label-style text with no modifier, so it sizes to its text inside
     * whatever row the caller provides.
     */
    val checkStatusRowLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Check status here",
            style = MaterialTheme.getBold().label
        )
    }
    /**
     * Same text and style as checkStatusRowLambda; this is the one the thank-you Button uses as
     * its content.
     */
    val checkStatusRowAltLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Check status here",
            style = MaterialTheme.getBold().label
        )
    }
    /**
     * Spacing around the title runs sectionSpacing, then smallSpacing before the divider, then
     * sectionSpacing after it, so the header also separates itself from the list items below.
     */
    val returnJourneyHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(MaterialTheme.getSize().sectionSpacing))
        Text(
            text = "Return journey",
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.textPrimary,
            style = MaterialTheme.getBold().title
        )
        Spacer(Modifier.height(MaterialTheme.getSize().smallSpacing))
        HorizontalDivider(
            thickness = MaterialTheme.getSize().dividerThickness,
            color = AppColors.dividerColor
        )
        Spacer(Modifier.height(MaterialTheme.getSize().sectionSpacing))
    }
    /**
     * Its type is whatever CloseIconComposable() returns, and that call runs once, at object
     * initialization.
     */
    val returnJourneyExtraLambda = CloseIconComposable()
}
