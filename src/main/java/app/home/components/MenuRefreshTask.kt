/*
 * Renders a padded image element whose request is rebuilt from the current text in
 * menuAvatarBuffer on each composition. Callers invoke an instance as a composable function.
 * Changing the state's value makes Compose recompose and pass the new text.
 */
package app.home.components

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import image.compose.b
import theme.getSize
import v0.g_2
import com.zalvilix.purplle.R

// Shows the image whose address is held in the state
class MenuRefreshTask(
    private val context: Context,
    private val menuAvatarBuffer: MutableState<String>
) {
    /**
     * Reading menuAvatarBuffer.value here subscribes this composable to the state, so any change
     * to it triggers recomposition.
     */
    @Composable
    operator fun invoke() {
        val imageModifier = Modifier.padding(all = getSize(MaterialTheme).innerPadding)
        b(
            g_2.a_2(context)
                .run {
                    c = menuAvatarBuffer.value
                    c(menuAvatarBuffer.value)
                    f = menuAvatarBuffer.value
                    b(100)
                    a()
                },
            stringResource(id = R.string.product_image),
            imageModifier
        )
    }
}
