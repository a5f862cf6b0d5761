/*
 * Lays out the body of a bottom sheet for checking an uploaded image. It stacks a verification
 * card, a bullet list of the given strings, a thumbnail of the image at imagePath and a row of two
 * equal-width buttons. When showError is true, an error message is drawn over the thumbnail. Each
 * button's click handler is built once from the sheet state, the scope, onDismiss and its own
 * action, and is reused across recompositions until one of those inputs changes.
 */
package app.returnorder.components

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.R
import image.compose.PainterImage
import app.pager.createThumbnailRequest
import kotlinx.coroutines.CoroutineScope
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

/**
 * Both buttons share buttonShape. The images strings are only shown as bullet text, while
 * imagePath is the one image actually loaded, through createThumbnailRequest with context.
 */
@Composable
internal fun ColumnScope.ImageUploadSheetContent(
    images: List<String>,
    context: Context,
    imagePath: String,
    showError: Boolean,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onPrimaryAction: () -> Unit,
    buttonShape: RoundedCornerShape,
    onSecondaryAction: () -> Unit,
    primaryLabel: String,
    secondaryLabel: String
) {
    // The spacedBy gap separates every child below, so none of the children adds its own vertical
    // margin between siblings.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().paddingDefault)
    ) {
        ImageVerificationCard(
            Modifier.padding(
                start = MaterialTheme.getSize().paddingDefault,
                top = MaterialTheme.getSize().paddingTop,
                end = MaterialTheme.getSize().paddingDefault
            )
        )

        BulletPointsSection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.getSize().paddingDefault),
            list = images
        )

        // The size is fixed before the padding is applied, so the height comes from the full
        // width: a 410dp width gives 410 / 1.8222222 = 225dp of height. The padding then narrows
        // the content inside that box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.8222222f)
                .padding(horizontal = MaterialTheme.getSize().paddingDefault),
            contentAlignment = Alignment.TopStart
        ) {
            // The image height is set by the theme, not by the box, so it can be shorter or taller
            // than the box. It stays pinned to the top-start corner and is cropped to fill its
            // bounds.
            PainterImage(
                model = createThumbnailRequest(context, imagePath),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.getSize().imageHeight)
            )

            // The overlay is declared after the image, so the Box draws it on top. It uses the
            // same width and imageHeight so that it covers the thumbnail exactly. When showError
            // is false, only the plain thumbnail shows.
            if (showError) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.getSize().imageHeight)
                        .background(AppColors.errorOverlay),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().itemSpacing, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_error_red),
                        contentDescription = "Image upload error",
                        tint = AppColors.error
                    )
                    Text(
                        text = "Invalid image",
                        color = AppColors.error,
                        style = MaterialTheme.getBold().title
                    )
                    Text(
                        text = "Please check the instructions  and upload again.",
                        color = AppColors.surface,
                        style = MaterialTheme.getRegular().body
                    )
                }
            }
        }

        // The top padding is zero because the parent column's spacedBy gap already separates this
        // row from the image box.
        Row(
            modifier = Modifier.padding(
                start = MaterialTheme.getSize().paddingDefault,
                end = MaterialTheme.getSize().paddingDefault,
                top = 0.dp,
                bottom = MaterialTheme.getSize().paddingDefault
            ),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().itemSpacing),
            verticalAlignment = Alignment.Top
        ) {
            // Hides the sheet, then runs the primary action
            val primaryClick = remember(scope, sheetState, onDismiss, onPrimaryAction) {
                // The remember keys include the primary action, so passing a new lambda for it
                // rebuilds this handler. Otherwise the same object is handed to the button on
                // every recomposition.
                SheetConfirmLauncher(
                    sheetState,
                    scope,
                    onDismiss,
                    onPrimaryAction
                )
            }

            // Both buttons use weight(1f), so they split the row's width equally after
            // itemSpacing. The buttonColors call gives this outlined button a filled
            // surface-coloured container in place of the outlined defaults.
            OutlinedButton(
                modifier = Modifier.weight(1f),
                shape = buttonShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.surface
                ),
                border = BorderStroke(MaterialTheme.getSize().borderWidth, AppColors.border),
                onClick = primaryClick,
                contentPadding = PaddingValues(MaterialTheme.getSize().paddingDefault)
            ) {
                ImageUploadLabel(primaryLabel)
            }

            // Hides the sheet, then runs the secondary action
            val secondaryClick = remember(scope, sheetState, onDismiss, onSecondaryAction) {
                // This button is wired through SheetConfirmAction rather than the
                // SheetConfirmLauncher used by the primary button, and it is keyed on
                // onSecondaryAction.
                SheetConfirmAction(
                    sheetState,
                    scope,
                    onDismiss,
                    onSecondaryAction
                )
            }

            // This button mirrors the primary button's styling and weight, so any change to the
            // shared shape, border or padding should be made to both.
            OutlinedButton(
                modifier = Modifier.weight(1f),
                shape = buttonShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.surface
                ),
                border = BorderStroke(MaterialTheme.getSize().borderWidth, AppColors.border),
                onClick = secondaryClick,
                contentPadding = PaddingValues(MaterialTheme.getSize().paddingDefault)) {
                TakePictureLabel(secondaryLabel)
            }
        }
    }
}
