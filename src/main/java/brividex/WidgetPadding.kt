package brividex

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.domain.models.WidgetView

/** The widget's own margins (from its view data) applied to modifier as padding. */
@Composable
fun applyPadding(widget: WidgetView, modifier: Modifier): Modifier = modifier.padding(widget.getPaddingValues())
