/*
 * Fills the screen with a box whose taps run one presenter callback without a ripple. Inside it,
 * the box hosts the search screen, which gets a second callback built from the same presenter.
 */
package app.search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.h_2
import androidx.navigation.i_2
import app.reco.ui.SearchScreenHost
import com.google.gson.internal.f_2

@Composable
fun SearchComposable(
    presenter: f_2
) {
    // Remembered so the same interaction source lasts across recompositions instead of being made
    // again on each pass.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null // disables ripple
            ) { h_2(presenter, 2).invoke() }
    ) {
        SearchScreenHost { i_2(presenter, 1).invoke() }
    }
}
