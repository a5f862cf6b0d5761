/*
 * Holds a composable lambda that renders EliteIconUpdater.
 */
package app.returnorder.components

import androidx.compose.runtime.Composable

object UploadImageSectionLambdas {
    val uploadImageLambda: @Composable () -> Unit = {
        EliteIconUpdater()
    }
}
