/*
 * Offers each theme accessor as a top-level function in two overloads, one taking a MaterialTheme
 * and one with no argument. In Material 3, MaterialTheme is a single object, so the argument is
 * always that object and both overloads return the same value from the current composition.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/* The accessors as plain functions: getSize(MaterialTheme), or getSize() with no receiver. */
@Composable
@ReadOnlyComposable
fun getSize(theme: MaterialTheme): Sizes = theme.size

/**
 * A Sizes provided through LocalSizes higher in the tree replaces the default Sizes() here.
 */
@Composable
@ReadOnlyComposable
fun getSize(): Sizes = MaterialTheme.size

@Composable
@ReadOnlyComposable
fun getBold(theme: MaterialTheme): BoldFontStyles = theme.boldStyles

@Composable
@ReadOnlyComposable
fun getBold(): BoldFontStyles = MaterialTheme.boldStyles

@Composable
@ReadOnlyComposable
fun getRegular(theme: MaterialTheme): RegularFontStyles = theme.regularStyles

@Composable
@ReadOnlyComposable
fun getRegular(): RegularFontStyles = MaterialTheme.regularStyles

@Composable
@ReadOnlyComposable
fun getMedium(theme: MaterialTheme): MediumFontStyles = theme.mediumStyles

@Composable
@ReadOnlyComposable
fun getMedium(): MediumFontStyles = MaterialTheme.mediumStyles

@Composable
@ReadOnlyComposable
fun getSemiBold(theme: MaterialTheme): SemiBoldFontStyles = theme.semiBoldStyles

@Composable
@ReadOnlyComposable
fun getSemiBold(): SemiBoldFontStyles = MaterialTheme.semiBoldStyles
