/*
 * Holds a composable lambda that draws a white close icon button in the top-end corner. It uses a
 * BoxScope receiver because Modifier.align is only available inside a Box.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.zalvilix.purplle.R

object VideoPlayerComposables {
    val videoPlayerDialogContent: @Composable BoxScope.() -> Unit = {
        IconButton(
            onClick = {},
            modifier = Modifier.align(Alignment.TopEnd)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close_circular_black),
                contentDescription = "Close",
                tint = Color.White
            )
        }
    }
}
