/*
 * Shows the state's note as the message of a full-width invalid-image card with themed horizontal
 * and vertical padding.
 */
package app.imagepicker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import returnimage.ReturnImageReUploadUiState
import solnevo.InvalidImageCard
import theme.getSize

@Composable
fun ImageNoteItem(state: ReturnImageReUploadUiState) {

    // A null note still draws the card, with an empty message.
    InvalidImageCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.getSize().w,
                vertical = MaterialTheme.getSize().n
            ), message = state.note ?: ""
    )
}
