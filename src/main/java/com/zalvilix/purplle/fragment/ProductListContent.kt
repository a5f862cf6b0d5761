/*
 * Keeps the last list that fetchProducts called back with in remembered state, and draws it as a
 * row of square image tiles. The state starts empty, so the row is blank until the first call
 * back, and each call back replaces the whole list, which recomposes the row.
 */
package com.zalvilix.purplle.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalvilix.purplle.model.videoCom.Item
import com.zalvilix.purplle.model.videoCom.VideoDetail

/**
 * The video page's product strip: fetchProducts hands over the shown video's products, which stand
 * in a row of images; a tap hands the product to onClick. No products tell emptyStateListener.
 * The products are fetched again when another video or widget comes.
 */
@Composable
fun ProductListContent(
    fetchProducts: ((List<Item>) -> Unit) -> Unit,
    onClick: (Item) -> Unit,
    emptyStateListener: () -> Unit,
    widgetId: String?,
    videoDetail: VideoDetail?,
) {
    val products = remember { mutableStateOf(emptyList<Item>()) }
    // Keyed on both the video and the widget: a change to either restarts the effect and asks for
    // products again, while other recompositions leave it alone.
    LaunchedEffect(videoDetail, widgetId) {
        fetchProducts { items ->
            products.value = items
            // Fires on every empty answer, including one that follows a non-empty list, and only
            // after the state has been cleared.
            if (items.isEmpty()) emptyStateListener()
        }
    }
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each tile takes the row's height and, through aspectRatio 1, an equal width; clipping
        // before the white background rounds the background too. The model is the first image's
        // smallImage, which is null when the product has no images.
        items(products.value) { item ->
            AsyncImage(
                model = item.images?.firstOrNull()?.smallImage,
                contentDescription = item.name,
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color.White)
                    .clickable { onClick(item) },
                contentScale = ContentScale.Fit,
            )
        }
    }
}
