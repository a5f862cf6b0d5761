package brividex

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.brividex.BriviDexUiState
import app.home.components.CircularThumbnailWidget
import app.home.components.CoverImageWidget
import app.home.components.HorizontalImageWidget
import app.home.components.LargeRecoWidget
import app.home.components.RecoSliderWidget
import app.home.components.SmallRecoWidget
import app.home.components.SingleItemWidget
import app.home.components.ThumbnailSliderWidget
import app.home.components.TitleSubtitleWidget
import app.imagegrid.ImageGridWidget
import app.loading.CircularThumbnailLoadingWidget
import app.loading.HorizontalImageLoadingWidget
import app.loading.ImageGridLoadingWidget
import app.loading.FullSliderLoading
import app.loading.largeRecoLoadingWidget
import app.loading.RecoWidgetLoadingState
import app.loading.SingleItemLoadingWidget
import app.loading.SmallRecoLoading
import app.loading.ThumbnailSliderLoadingWidget
import app.loading.TitleSubtitleLoadingWidget
import app.pager.parseColor
import app.ui.widgets.FullSliderBanner

import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.CoverWidgetView
import com.zalvilix.purplle.domain.models.FullSliderWidgetView
import com.zalvilix.purplle.domain.models.HorizontalImageWidgetView
import com.zalvilix.purplle.domain.models.ImageGridWidgetView
import com.zalvilix.purplle.domain.models.LargeRecoWidgetView
import com.zalvilix.purplle.domain.models.RecoWidgetView
import com.zalvilix.purplle.domain.models.SingleItemWidgetView
import com.zalvilix.purplle.domain.models.SmallRecoWidgetView
import com.zalvilix.purplle.domain.models.ThumbnailWidgetView
import com.zalvilix.purplle.domain.models.TitleSubtitleWidgetView
import com.zalvilix.purplle.domain.models.WidgetView

/**
 * This composable renders one widget of an FH listing and picks the composable from the runtime
 * type of view. Each type shows its loading placeholder while view.isLoading() is true.
 * Placeholders report through onViewVisible, while loaded content reports impressions through
 * eventData.
 */
@Composable
fun FhWidgets(
    state: BriviDexUiState,
    view: WidgetView,
    onViewVisible: (WidgetView) -> Unit,
    onAction: (String) -> Unit,
    onNavigate: ((String) -> Unit)?,
    onTrack: ((String) -> Unit)?,
    listNumber: Int,
    onItemSelected: ((Int) -> Unit)?,
    eventData: EventData?,
    cornerRadius: Float,
    onProductNavigate: (String) -> Unit
) {
    // This is passed to the reco and single-item widgets so they can mark selected products. The
    // action lambdas read state.selectedProductIds when they run.
    val selectedProductIds = state.selectedProductIds
    // Most branches add view.paddingValues to this full-width base. Each padding call returns a
    // new modifier, so the base is never changed. The small reco and horizontal image branches
    // build the same chain from Modifier directly.
    val baseModifier = Modifier.fillMaxWidth()

    // Inactive views render nothing at all, not even a loading placeholder, so the check runs
    // before the type dispatch.
    if (!view.isActive()) return

    when (view) {
        // ----------------------------
        // Banners / Covers
        // ----------------------------
        is FullSliderWidgetView -> {
            if (view.isLoading()) {
                FullSliderLoading(
                    baseModifier.padding(view.paddingValues),
                    view,
                    onViewVisible
                )
            } else {
                FullSliderBanner(
                    modifier = baseModifier.padding(view.paddingValues),
                    view = view,
                    onNavigate = { destination, position ->
                        eventData?.updateClick(listNumber, position)
                        onItemSelected?.invoke(listNumber)
                        onNavigate?.invoke(destination)
                    },
                    onVisible = { _, position ->
                        eventData?.updateImpression(listNumber, position, view)
                        onItemSelected?.invoke(position)
                    }
                )
            }
        }

        is CoverWidgetView -> {
            // The dummy cover draws nothing, so it records no impressions and offers no click
            // target.
            if (view.viewType == "dummy_cover_image_widget") {
                // Placeholder cover: nothing is drawn
            } else {
                val data = view.widget
                // The background colour is parsed once here and passed as the cover's color. The
                // cover's own click and visibility callbacks follow the same tracking order as its
                // inner content.
                val bgColor = parseColor(view.background)

                CoverImageWidget(
                    modifier = baseModifier,
                    data = view,
                    content = {
                        CoverWidgetContent(
                            widget = data,
                            onClick = { destination, position ->
                                eventData?.updateClick(listNumber, position)
                                onItemSelected?.invoke(listNumber)
                                onNavigate?.invoke(destination)
                            },
                            onVisible = { _, position ->
                                eventData?.updateImpression(listNumber, position, view)
                                onItemSelected?.invoke(position)
                            }
                        )
                    },
                    onClick = { destination, position ->
                        eventData?.updateClick(listNumber, position)
                        onItemSelected?.invoke(listNumber)
                        onNavigate?.invoke(destination)
                    },
                    cornerRadius = cornerRadius,
                    color = bgColor,
                    onVisible = { position ->
                        eventData?.updateImpression(listNumber, position, view)
                        onItemSelected?.invoke(position)
                    }
                )
            }
        }

        // ----------------------------
        // Thumbnails (circle / slider)
        // ----------------------------
        is ThumbnailWidgetView -> {
            // Only styleType "circle" picks the circular layout. Any other value falls through to
            // the slider.
            if (view.styleType == "circle") {
                if (view.isLoading()) {
                    CircularThumbnailLoadingWidget(
                        baseModifier.padding(view.paddingValues),
                        view,
                        onViewVisible
                    )
                } else {
                    CircularThumbnailWidget(
                        modifier = baseModifier.padding(view.paddingValues),
                        data = view,
                        onClick = { destination, position ->
                            eventData?.updateClick(listNumber, position)
                            onItemSelected?.invoke(listNumber)
                            onNavigate?.invoke(destination)
                        },
                        onVisible = { _, position ->
                            eventData?.updateImpression(listNumber, position, view)
                            onItemSelected?.invoke(position)
                        }
                    )
                }
            } else {
                if (view.isLoading()) {
                    ThumbnailSliderLoadingWidget(
                        baseModifier.padding(view.paddingValues),
                        view,
                        onViewVisible
                    )
                } else {
                    ThumbnailSliderWidget(
                        modifier = baseModifier.padding(view.paddingValues),
                        data = view,
                        onClick = { destination, position ->
                            eventData?.updateClick(listNumber, position)
                            onItemSelected?.invoke(listNumber)
                            onNavigate?.invoke(destination)
                        },
                        onVisible = { _, position ->
                            eventData?.updateImpression(listNumber, position, view)
                            onItemSelected?.invoke(position)
                        }
                    )
                }
            }
        }

        // ----------------------------
        // Reco (row)
        // ----------------------------
        is RecoWidgetView -> {
            if (view.isLoading()) {
                RecoWidgetLoadingState(
                    modifier = baseModifier.padding(view.paddingValues),
                    data = view,
                    onVisible = onViewVisible
                )
            } else {
                // The see-all link is hidden with showSeeAll = false, but onSeeAllClick is still
                // wired to onNavigate. Product clicks go to onProductNavigate with the product id
                // rather than to onNavigate.
                RecoSliderWidget(
                    modifier = baseModifier.padding(view.paddingValues),
                    showSeeAll = false,
                    data = view,
                    onProductAction = { productId, action ->
                        onTrack?.invoke(productId)
                        if (productId in state.selectedProductIds) {
                            // A product already in selectedProductIds treats the action string as
                            // a destination and navigates. Any other product hands it to onAction.
                            // onTrack has already fired above for both cases.
                            onNavigate?.invoke(action)
                        } else {
                            onAction(action)
                        }
                    },
                    onProductClick = { productId, position ->
                        eventData?.updateClick(listNumber, position)
                        onItemSelected?.invoke(listNumber)
                        onProductNavigate(productId)
                    },
                    onSeeAllClick = { destination ->
                        onNavigate?.invoke(destination)
                    },
                    selectedProductIds = selectedProductIds,
                    onProductVisible = { _, position ->
                        eventData?.updateImpression(listNumber, position, view)
                        onItemSelected?.invoke(position)
                    }
                )
            }
        }

        // ----------------------------
        // Image Grid
        // ----------------------------
        is ImageGridWidgetView -> {
            if (view.isLoading()) {
                ImageGridLoadingWidget(
                    baseModifier.padding(view.paddingValues),
                    view,
                    onVisible = onViewVisible
                )
            } else {
                ImageGridWidget(
                    modifier = baseModifier.padding(view.paddingValues),
                    widget = view,
                    onItemClick = { destination, position ->
                        eventData?.updateClick(listNumber, position)
                        onItemSelected?.invoke(listNumber)
                        onNavigate?.invoke(destination)
                    },
                    onItemVisible = { _, position ->
                        eventData?.updateImpression(listNumber, position, view)
                        onItemSelected?.invoke(position)
                    }
                )
            }
        }

        // ----------------------------
        // Large / Small reco tiles
        // ----------------------------
        is LargeRecoWidgetView -> {
            if (view.isLoading()) {
                largeRecoLoadingWidget(
                    baseModifier.padding(view.paddingValues),
                    view,
                    onVisible = onViewVisible
                )
            } else {
                // Large reco clicks only navigate. They record no click in eventData and do not
                // call onItemSelected.
                LargeRecoWidget(
                    modifier = baseModifier.padding(view.paddingValues),
                    data = view,
                    onContentVisible = { },
                    onItemClick = { destination ->
                        onNavigate?.invoke(destination)
                    }
                )
            }
        }

        is SmallRecoWidgetView -> {
            if (view.isLoading()) {
                SmallRecoLoading(
                    baseModifier.padding(view.paddingValues),
                    view,
                    onVisible = onViewVisible
                )
            } else {
                // Small reco hides see-all and passes a null handler for it. Item clicks only
                // navigate and do not touch eventData.
                SmallRecoWidget(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(view.paddingValues),
                    showSeeAll = false,
                    data = view,
                    onItemClick = { destination ->
                        onNavigate?.invoke(destination)
                    },
                    onSeeAllClick = null
                )
            }
        }

        // ----------------------------
        // Horizontal image
        // ----------------------------
        is HorizontalImageWidgetView -> {
            if (view.isLoading()) {
                HorizontalImageLoadingWidget(
                    baseModifier.padding(view.paddingValues),
                    view,
                    onVisible = onViewVisible
                )
            } else {
                // Horizontal image clicks only navigate and record nothing in eventData.
                HorizontalImageWidget(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(view.paddingValues),
                    data = view.copy(imageUrl = view.imageUrl),
                    onImageClick = { destination ->
                        onNavigate?.invoke(destination)
                    }
                )
            }
        }

        // ----------------------------
        // Title/Subtitle & Single Item
        // ----------------------------
        is TitleSubtitleWidgetView -> {
            if (view.isLoading()) {
                TitleSubtitleLoadingWidget(
                    modifier = baseModifier.padding(view.paddingValues),
                    data = view,
                    onVisible = onViewVisible
                )
            } else {
                // The loaded title/subtitle widget receives no callbacks, so it reports neither
                // clicks nor visibility.
                TitleSubtitleWidget(
                    modifier = baseModifier.padding(view.paddingValues),
                    data = view
                )
            }
        }

        is SingleItemWidgetView -> {
            if (view.isLoading()) {
                SingleItemLoadingWidget(
                    baseModifier.padding(view.paddingValues),
                    view,
                    onVisible = onViewVisible
                )
            } else {
                // Unlike the reco row, product actions here do not call onTrack, and product
                // clicks record nothing in eventData. The selected-product rule is the same: a
                // selected product navigates to the action, and any other product goes to
                // onAction.
                SingleItemWidget(
                    modifier = baseModifier.padding(view.paddingValues),
                    data = view,
                    onProductClick = { productId ->
                        onProductNavigate(productId)
                    },
                    onProductAction = { productId, action ->
                        if (productId in state.selectedProductIds) {
                            onNavigate?.invoke(action)
                        } else {
                            onAction(action)
                        }
                    },
                    selectedProductIds = selectedProductIds,
                    onTitleClick = { destination, productId ->
                        // A product id opens the product page, otherwise the destination is followed
                        if (productId.isNullOrEmpty()) {
                            onNavigate?.invoke(destination)
                        } else {
                            onProductNavigate(productId)
                        }
                    }
                )
            }
        }
    }
}
