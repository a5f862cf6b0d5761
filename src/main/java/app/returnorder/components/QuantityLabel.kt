/*
 * Shows an integer quantity as full-width text in the theme's regular label style, for example 3
 * appears as "3".
 */
package app.returnorder.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.getRegular

@Composable
fun QuantityLabel(quantity: Int) {
    Text(
        text = quantity.toString(),
        modifier = Modifier.fillMaxWidth(),
        style = MaterialTheme.getRegular().label,
    )
}
