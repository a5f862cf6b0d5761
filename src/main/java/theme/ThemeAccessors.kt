/*
 * Lets callers write MaterialTheme.getBold() and the like instead of reading a property; each
 * function only returns the matching extension property, so both forms give the same value.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/* Function forms of the theme accessors (MaterialTheme.getSize() ...), as the callers write them. */
@Composable
@ReadOnlyComposable
fun MaterialTheme.getSize(): Sizes = size

@Composable
@ReadOnlyComposable
fun MaterialTheme.getBold(): BoldFontStyles = boldStyles

@Composable
@ReadOnlyComposable
fun MaterialTheme.getRegular(): RegularFontStyles = regularStyles

@Composable
@ReadOnlyComposable
fun MaterialTheme.getMedium(): MediumFontStyles = mediumStyles

@Composable
@ReadOnlyComposable
fun MaterialTheme.getSemiBold(): SemiBoldFontStyles = semiBoldStyles

@Composable
@ReadOnlyComposable
fun MaterialTheme.getPopBold(): PoppinsBold = popBoldStyles

/**
 * Shares its name with the appTypography property; with no parentheses the body reads that
 * property, so the call does not recurse.
 */
@Composable
@ReadOnlyComposable
fun MaterialTheme.appTypography(): AppTypography = appTypography
