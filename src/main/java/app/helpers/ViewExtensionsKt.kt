/*
 * Provides small view and Compose helpers: a padding adjustment for a widget list, visibility
 * toggles, a pincode check and string resource lookups in two call styles.
 */
@file:JvmName("ViewExtensionsKt")

package app.helpers

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import com.zalvilix.purplle.domain.models.ImageGridWidgetView
import com.zalvilix.purplle.domain.models.WidgetView
import ui.model.PinCodeInfoUi

@Composable
fun List<WidgetView>.imageGridPadding(
    index: Int,
    currentPaddingValues: PaddingValues,
): PaddingValues {

    val layoutDirection = LocalLayoutDirection.current
    var localPadding = currentPaddingValues

    // Past the last item, getOrNull gives null and the padding is returned unchanged. When the
    // next item is an image grid, bottom padding drops to 0, while start and end are resolved for
    // the current layout direction.
    val nextItem = getOrNull(index + 1)

    if (nextItem is ImageGridWidgetView) {
        val originalPadding = localPadding
        localPadding = PaddingValues(
            start = originalPadding.calculateStartPadding(layoutDirection),
            end = originalPadding.calculateEndPadding(layoutDirection),
            top = originalPadding.calculateTopPadding(),
            bottom = 0.dp
        )
    }

    return localPadding
}

/**
 * GONE removes the view from layout as well as hiding it; showView restores it with VISIBLE.
 */
fun View.hideView() {
    this.visibility = android.view.View.GONE
}

val PinCodeInfoUi?.isTrueAndNonEmpty: Boolean
    get() {
        // True only for a non-null receiver whose isDerivedPinCode is true and whose pinCode is
        // non-empty.
        return this?.isDerivedPinCode == true && !this.pinCode.isNullOrEmpty()
    }

fun Context.getStringRes(resId: Int) : String = getString(resId)

fun getStringRes(resId: Int, context: Context): String = context.getString(resId)

fun View.showView() {
    this.visibility = android.view.View.VISIBLE
}
