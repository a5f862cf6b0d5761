/*
 * Holds a fixed, ordered list of twelve palette colours taken from AppColors, so callers can pick
 * a colour by its index.
 */
package app.helpers

import androidx.compose.ui.graphics.Color
import theme.AppColors

object ColorPalette {
    val colors: List<Color> = listOf(
        AppColors.paletteColor1, AppColors.paletteColor2, AppColors.paletteColor3, AppColors.paletteColor4,
        AppColors.paletteColor5, AppColors.paletteColor6, AppColors.paletteColor7, AppColors.paletteColor8,
        AppColors.paletteColor9, AppColors.paletteColor10, AppColors.paletteColor11, AppColors.paletteColor12
    )
}
