/*
 * Chooses one of three full-screen states for the product list, using the loading flag, the
 * product list and the error in that priority. Callbacks are passed on to FormContent or to the
 * error screen. The content and error branches apply only the top inset of innerPadding.
 */
package galbenix

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.error.Error
import com.zalvilix.purplle.model.videoCom.basicInfo.ProductDetailsModelItem
import app.components.LoadingScreen
import app.components2.EmptyStateScreen
import pritetra.GalbeNixUiState

class GalbeNixContent {
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues,
        isLoading: Boolean,
        products: List<ProductDetailsModelItem>?,
        error: Error?,
        onItemClick: (ProductDetailsModelItem?) -> Unit,
        config: GalbeNixUiState,
        onFavoriteClick: (wishListID: String?) -> Unit,
        onRefresh: (Boolean) -> Unit
    ) {
        // Branches are checked in order, so loading hides everything else, and a non-empty list is
        // shown even when error is also set. For example, isLoading false, an empty products list
        // and a null error match no branch, so nothing is drawn.
        when {
            isLoading -> LoadingScreen(
                modifier = Modifier.fillMaxSize()
            )

            !products.isNullOrEmpty() -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            top = innerPadding.calculateTopPadding(),
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    FormContent(
                        config = config,
                        onItemClick = { onItemClick(it) },
                        onFavoriteClick = { onFavoriteClick(it) },
                        onRefresh = onRefresh
                    )
                }
            }

            // This branch is reached only when not loading and products is null or empty. Its
            // retry action calls onItemClick with null.
            error != null -> {
                EmptyStateScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = innerPadding.calculateTopPadding()),
                    icon = R.drawable.common_error_icon,
                    text = error.message.toString(),
                    onRetry = { onItemClick(null) },
                )
            }
        }
    }
}
