/*
 * Skeleton placeholders for a routine screen while it loads. RoutineLoadingWidget stacks a header
 * bar, a row of four circles joined by three short connectors, a row of four bars, and finally two
 * MainItemSkeleton cards side by side. Every dimension is read from MaterialTheme.getSize() and
 * colors from AppColors, so the skeleton follows the theme's sizing. Each placeholder block ends
 * in emptyComposed(), placed after any clip so that whatever it draws is cut to the block's shape.
 */
package app.compose.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.common.emptyComposed
import theme.AppColors
import theme.getSize

/**
 * One card placeholder: a left column with a label strip and a square block, a thin vertical
 * divider, and a right column of text-line bars.
 */
@Composable
fun MainItemSkeleton() {
    // The card is clipped before the border and background are applied, so both follow the rounded
    // corners. The border is given the same corner radius so its outline matches the clip.
    Row(
        modifier = Modifier
            .padding(horizontal = MaterialTheme.getSize().spacing)
            .clip(shape = RoundedCornerShape(MaterialTheme.getSize().cornerRadius))
            .border(
                width = MaterialTheme.getSize().strokeWidth,
                color = AppColors.borderColor,
                shape = RoundedCornerShape(MaterialTheme.getSize().cornerRadius)
            )
            .background(AppColors.cardBackground),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The corners alternate between padding and smallPadding (large at top-start and
            // bottom-end, small at the other two), so the strip's rounding is asymmetric.
            Box(
                modifier = Modifier
                    .width(MaterialTheme.getSize().imageWidth)
                    .height(MaterialTheme.getSize().largeSpacing)
                    .clip(
                        RoundedCornerShape(
                            topStart = MaterialTheme.getSize().padding, topEnd = MaterialTheme.getSize().smallPadding,
                            bottomEnd = MaterialTheme.getSize().padding, bottomStart = MaterialTheme.getSize().smallPadding
                        )
                    )
                    .emptyComposed()
            )
            Spacer(Modifier.height(MaterialTheme.getSize().smallSpacing))
            // Padding comes before size, so the padding adds space around the block rather than
            // shrinking it.
            Box(
                modifier = Modifier
                    .padding(
                        start = MaterialTheme.getSize().padding,
                        end = MaterialTheme.getSize().padding,
                        bottom = MaterialTheme.getSize().mediumPadding
                    )
                    .size(MaterialTheme.getSize().blockSize)
                    .clip(RoundedCornerShape(MaterialTheme.getSize().cornerRadius))
                    .emptyComposed()
            )
        }
        // The divider is strokeWidth wide and dividerHeight tall. Vertical padding sits outside
        // the background, so the line is inset from the card's top and bottom edges.
        Box(
            modifier = Modifier
                .padding(vertical = MaterialTheme.getSize().padding)
                .background(AppColors.dividerColor)
                .height(MaterialTheme.getSize().dividerHeight).width(MaterialTheme.getSize().strokeWidth)
        )
        // weight(1f) gives this column all the row width left over after the left column and the
        // divider.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = MaterialTheme.getSize().padding,
                    top = MaterialTheme.getSize().padding,
                    end = MaterialTheme.getSize().padding
                ),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().cornerRadius),
            horizontalAlignment = Alignment.Start
        ) {
            // The first bar uses rowSpacing height, two lineHeight bars follow, and a narrower
            // titleWidth bar ends the column.
            Box(
                modifier = Modifier.fillMaxWidth().height(MaterialTheme.getSize().rowSpacing)
                    .emptyComposed()
            )
            repeat(2) {
                Box(
                    modifier = Modifier.fillMaxWidth().height(MaterialTheme.getSize().lineHeight)
                        .emptyComposed()
                )
            }
            Box(
                modifier = Modifier.width(MaterialTheme.getSize().titleWidth).height(MaterialTheme.getSize().titleHeight)
                    .emptyComposed()
            )
        }
    }
}


/**
 * The modifier parameter is applied first, so the caller's modifiers wrap the width, padding and
 * background set here.
 */
@Composable
fun RoutineLoadingWidget(modifier: Modifier = Modifier) {
    // Bottom padding is applied before the background, so the card color stops above the bottom
    // gap.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = MaterialTheme.getSize().largeSpacing)
            .background(AppColors.cardBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(MaterialTheme.getSize().spacing))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(MaterialTheme.getSize().mediumPadding)
                .padding(horizontal = MaterialTheme.getSize().spacing)
                .emptyComposed()
        )
        Spacer(Modifier.height(MaterialTheme.getSize().spacing))

        // itemSize sets the step circles; the connectors take their thickness from dotSize and
        // their length from dotWidth.
        val itemSize = MaterialTheme.getSize().largeSpacing
        val strokeWidth = MaterialTheme.getSize().dotSize
        val strokeLength = MaterialTheme.getSize().dotWidth
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.getSize().spacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Index 0 uses the smaller mediumPadding size and the other three use itemSize. The
            // index < 3 check adds a connector only between circles: four circles, three
            // connectors, none after the last.
            repeat(4) { index ->

                Box(
                    modifier = Modifier
                        .size(if (index == 0) MaterialTheme.getSize().mediumPadding else itemSize)
                        .clip(CircleShape)
                        .emptyComposed()
                )

                if (index < 3) {
                    // Width is fixed before the padding, so the padding eats into it. With
                    // dotWidth 24dp and dotPadding 4dp, for example, the visible stroke would be
                    // 16dp long. A corner radius of half the height rounds the ends fully.
                    Box(
                        modifier = Modifier
                            .height(strokeWidth)
                            .width(strokeLength)
                            .padding(horizontal = MaterialTheme.getSize().dotPadding)
                            .clip(RoundedCornerShape(strokeWidth / 2))
                            .emptyComposed()
                    )
                }
            }
        }

        Spacer(Modifier.height(MaterialTheme.getSize().spacing))
        val barHeight = MaterialTheme.getSize().spacing
        // Four fixed-width bars separated by rowSpacing. Nothing here shrinks them if the row is
        // too narrow.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.getSize().spacing),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().rowSpacing),
            verticalAlignment = Alignment.Top
        ) {
            repeat(4) {
                Box(
                    modifier = Modifier.width(MaterialTheme.getSize().barWidth).height(barHeight)
                        .emptyComposed()
                )
            }
        }
        Spacer(Modifier.height(MaterialTheme.getSize().lineHeight))

        // This Row sets no width modifier, so its width comes from the two cards placed in it.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            MainItemSkeleton()
            MainItemSkeleton()
        }
    }
}
