/*
 * Draws the location drawable as an icon tinted with the stored color, sized to its own content
 * within the caller's modifier, with "location" as its accessibility description.
 */
package app.home.components

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.zalvilix.purplle.R

class LocationIconContent( val tint: Color) {
    @Composable
    operator fun invoke(tooltipModifier: Modifier) {
        Icon(
            painterResource(id = R.drawable.ic_location_homepage),
            modifier = tooltipModifier.wrapContentSize(),
            contentDescription = "location",
            tint = tint,
        )
    }
}
