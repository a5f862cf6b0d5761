@file:JvmName("RecoWidgetLoadingState")

package app.loading

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.domain.models.RecoWidgetView

/** Skeleton of a reco slider while it loads: the small-reco placeholder row; reports the widget's id once. */
@Composable
fun RecoWidgetLoading(modifier: Modifier, recoWidgetView: RecoWidgetView?, onViewVisible: (String) -> Unit) {
    SmallRecoLoadingWidget(modifier, null) { onViewVisible(recoWidgetView?.widgetId ?: "") }
}
