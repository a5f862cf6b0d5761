/*
 * Draws an optional icon whose drawable, content description and tint are each read from a
 * separate MutableState, so a change to any of them redraws the icon; a null drawable id draws
 * nothing.
 */
package app.cymevia.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalvilix.purplle.R

// Icon shown inside the steal deal button; the unlock icon is drawn larger
@Composable
fun CymeViaIconContent(iconState: MutableState<Int?>, descriptionState: MutableState<String?>, tintState: MutableState<Color>) {
    // A null icon id skips the Icon call entirely, so neither the icon nor its end padding takes
    // up any space.
    iconState.value?.let { mIcon ->
        Icon(painter = painterResource(mIcon),
            contentDescription = descriptionState.value,
            modifier = Modifier.padding(end = 4.dp)
                .size(if (mIcon == R.drawable.ic_unlock) 16.dp else 12.dp),
            tint = tintState.value)
    }
}
