/*
 * Provides a reusable composable lambda that draws the circular close drawable as a delete-image
 * button, clipped to a circle.
 */
package app.returnorder.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.zalvilix.purplle.R

object DeleteImageIconComposables {
    /**
     * The caller's modifier is kept and the circle clip is appended after it.
     */
    val deleteImageIconContent: @Composable (Modifier) -> Unit = { buttonModifier ->
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_close_circular_black),
            contentDescription = "Delete image",
            modifier = buttonModifier.clip(CircleShape)
        )
    }
}
