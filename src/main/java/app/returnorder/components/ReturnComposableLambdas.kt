/*
 * Holds two reusable composable lambdas for the return-order screens: a pill-shaped verification
 * tag whose modifier comes from the caller, and a header for a lazy list. Both take spacing and
 * text styles from the theme's size and bold extensions on MaterialTheme, and colors from
 * AppColors, so restyling is done there rather than here.
 */
package app.returnorder.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.zalvilix.purplle.R
import theme.AppColors
import theme.bold
import theme.size

object ReturnComposableLambdas {

    /**
     * The caller's modifier is applied first, so its size and placement act before clip,
     * background and padding; because padding comes after background, the padding sits inside the
     * colored circle-clipped pill.
     */
    val verificationTag: @Composable (Modifier) -> Unit = { tagModifier ->
        val sz = MaterialTheme.size
        Text(
            text = stringResource(R.string.verification),
            modifier = tagModifier
                .clip(CircleShape)
                .background(AppColors.chipBackground)
                .padding(horizontal = sz.cornerRadius, vertical = sz.paddingSmall),
            color = AppColors.chipText,
            style = MaterialTheme.bold.label.copy(letterSpacing = 1.sp)
        )
    }

    /**
     * Typed with LazyItemScope as receiver so it can be handed to a lazy list item directly; title
     * and divider share the same large horizontal inset, keeping their edges aligned, with large
     * gaps above and below and the smaller spacing between them.
     */
    val returnJourneyHeader: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(MaterialTheme.size.paddingLarge))
        Text(
            text = "Return journey",
            modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.size.paddingLarge),
            color = AppColors.titleText,
            style = MaterialTheme.bold.title
        )
        Spacer(modifier = Modifier.height(MaterialTheme.size.spacing))
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = MaterialTheme.size.paddingLarge),
            thickness = MaterialTheme.size.borderWidth,
            color = AppColors.divider
        )
        Spacer(modifier = Modifier.height(MaterialTheme.size.paddingLarge))
    }
}
