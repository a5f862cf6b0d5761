/*
 * Gathers twelve theme colors from AppColors into one ordered list that can be indexed from 0 to
 * 11.
 */
package app.common

import androidx.compose.ui.graphics.Color
import theme.AppColors

/**
 * Order follows PaletteColor1 through PaletteColor12.
 */
val palette: List<Color> = listOf(
    AppColors.PaletteColor1,
    AppColors.PaletteColor2,
    AppColors.PaletteColor3,
    AppColors.PaletteColor4,
    AppColors.PaletteColor5,
    AppColors.PaletteColor6,
    AppColors.PaletteColor7,
    AppColors.PaletteColor8,
    AppColors.PaletteColor9,
    AppColors.PaletteColor10,
    AppColors.PaletteColor11,
    AppColors.PaletteColor12
)
