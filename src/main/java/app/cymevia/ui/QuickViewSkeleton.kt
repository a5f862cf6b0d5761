package app.cymevia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Grey placeholder blocks that the quick view sheet shows while the sheet or one of its pages is
 * loading.
 */
object QuickViewSkeleton {
    private const val PLACEHOLDER = 0xFFE0E0E0
    private const val LOCKED_PLACEHOLDER = 0xFFEEEEEE

    /** The whole sheet: a title bar, one product block and the bottom bar. */
    @Composable
    fun quickViewSkeletonLoader(modifier: Modifier) {
        Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Box(Modifier.fillMaxWidth().height(24.dp).background(Color(PLACEHOLDER), RoundedCornerShape(4.dp)))
            quickViewProductSkeleton(1f, PLACEHOLDER, Modifier.fillMaxWidth().weight(1f))
            Box(Modifier.fillMaxWidth().height(48.dp).background(Color(PLACEHOLDER), RoundedCornerShape(8.dp)))
        }
    }

    /** One product block in the ARGB color, its alpha following progress (0 to 1). */
    @Composable
    fun quickViewProductSkeleton(progress: Float, color: Long, modifier: Modifier) {
        Box(modifier.background(Color(color).copy(alpha = progress.coerceIn(0f, 1f)), RoundedCornerShape(18.dp)))
    }

    /** A pager page: a product block (lighter on a locked slab) and one dot per page. */
    @Composable
    fun QuickViewPagerSkeleton(isLockedSlab: Boolean, pageNum: Int, currentPage: Int) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            quickViewProductSkeleton(1f, if (isLockedSlab) LOCKED_PLACEHOLDER else PLACEHOLDER, Modifier.fillMaxWidth().height(320.dp))
            if (pageNum > 1) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    repeat(pageNum) { page ->
                        Box(Modifier.size(6.dp).background(if (page == currentPage) Color.DarkGray else Color(PLACEHOLDER), CircleShape))
                    }
                }
            }
        }
    }
}
