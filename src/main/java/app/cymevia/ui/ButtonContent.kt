package app.cymevia.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalvilix.purplle.R

/**
 * The lock icon before a steal deal button's label: closed when lockState is true, open when false,
 * none when null. The label itself is drawn by the button.
 */
@Composable
internal fun ButtonContent(lockState: Boolean?, text: String, color: Color) {
    if (lockState == null) return
    Icon(
        painterResource(if (lockState) R.drawable.ic_lock else R.drawable.ic_unlock),
        contentDescription = text,
        tint = color,
        modifier = Modifier.size(12.dp).padding(end = 2.dp)
    )
}
