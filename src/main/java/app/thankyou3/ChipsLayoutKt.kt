/*
 * Lays chip answers out in a wrapping flow whose rows are centred and spaced by theme sizes. The
 * chips and the selection callback are passed unchanged to ChipsLayoutContent, which supplies the
 * flow's content.
 */
@file:JvmName("ChipsLayoutKt")

package app.thankyou3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.MaterialTheme
import com.zalvilix.purplle.domain.models.thank_you.ChipAnswer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.getSize

@Composable
fun ChipsLayout(modifier: Modifier, chips: List<ChipAnswer>, onChipSelected: (ChipAnswer) -> Unit) {
    // spacedBy with CenterHorizontally puts spacingSmall between chips and centres any leftover
    // row width, so a short final row sits in the middle; rowSpacing separates wrapped rows.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            MaterialTheme.getSize().spacingSmall,
            Alignment.CenterHorizontally
        ), verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().rowSpacing), content = {
            ChipsLayoutContent(
                chips,
                onChipSelected
            )
        }
    )
}
