/*
 * Supplies a back-arrow icon that mirrors in right-to-left layouts and has a fixed Back
 * description.
 */
package galbenix

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

fun backAction(): @Composable () -> Unit {
    return {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back"
        )
    }
}
