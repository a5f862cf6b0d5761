/*
 * Renders a collapsible product strip for a video: a header row toggles a horizontal list of
 * product cards built from the video's product items, and each card reports an impression and
 * forwards taps. BsProductCarousel derives its count and list from the nullable VideoDetail and
 * keeps its open and tapped flags in remembered state. It gets a Hilt-built WidgetViewModel from
 * the current ViewModelStoreOwner and hands the list to ReturnJourneyRowContent inside a LazyRow.
 * BsProductCarouselItemView draws one card with a remote image. Whenever showProductList turns
 * true, the section is forced closed.
 */
package galbenix

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.createHiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.flags.WidgetViewModel
import app.helpers.getStringRes
import app.pager.clickableWithoutRipple
import app.pager.loadImage
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.videoCom.Item
import com.zalvilix.purplle.model.videoCom.VideoDetail
import coil.compose.AsyncImage as RemoteImage
import theme.getBold
import theme.getSize

@Composable
fun BsProductCarousel(
    detail: VideoDetail?,
    productClick: (Item) -> Unit,
    widgetImpression: (widget: CatalogItem, index: Int) -> Unit,
    showProductList: Boolean
) {

    // Any null link in the detail chain gives a count of 0, which disables the header toggle and
    // hides the list below.
    val numberOfProductSection = detail?.details?.productDetails?.items?.size ?: 0
    // The initial value is computed only on first composition, because remember ignores later
    // inputs. For example, showProductList false with 3 items starts open, while later changes to
    // showProductList can only close it through the effect below.
    val isLookTabOpen = remember { mutableStateOf(!showProductList && numberOfProductSection > 0) }
    val productsSectionData = detail?.details?.productDetails?.items ?: emptyList()
    val mContext = LocalContext.current
    val theme = MaterialTheme
    val dimensions = theme.getSize()
    val isLookBtnTapped= remember { mutableStateOf(false) }
    // The label is picked from the open flag first, then the count. Open gives hide_products,
    // closed with 3 items gives tap_to_show_all_products, and closed with 0 items gives
    // no_products_available.
    val productSectionBtnText = getStringRes(
        if (isLookTabOpen.value) R.string.hide_products
        else {
            if (numberOfProductSection > 0)
                R.string.tap_to_show_all_products
            else
                R.string.no_products_available
        }, mContext
    )

    // A missing title falls back to an empty string, so the row content always receives a non-null
    // value.
    val selectedVideoTitle = detail?.details?.title ?: ""

    // The composable requires an enclosing ViewModelStoreOwner and throws instead of composing
    // without one.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException(
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        )
    // With a null key, each owner holds one WidgetViewModel of this class, so every carousel under
    // the same owner shares it. The creation extras come from the owner's defaults when it
    // provides them and are empty otherwise.
    val widgetViewModel = viewModel(
        modelClass = WidgetViewModel::class,
        viewModelStoreOwner = viewModelStoreOwner,
        key = null,
        factory = createHiltViewModelFactory(viewModelStoreOwner),
        extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory)
            viewModelStoreOwner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    )

    // Collapse the section when the product list is shown elsewhere
    LaunchedEffect(showProductList) {
        // Only a true value acts here. Switching back to false leaves the section closed until the
        // user taps the header again.
        if (showProductList) {
            isLookTabOpen.value = false
            isLookBtnTapped.value = false
        }
    }


    // Only the top corners are rounded, so the white panel's bottom edge stays square.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = dimensions.cornerRadius, topEnd = dimensions.cornerRadius))
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(horizontal = dimensions.padding),
            verticalArrangement = Arrangement.spacedBy(dimensions.spacing),
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.size(dimensions.padding))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithoutRipple(numberOfProductSection > 0) {
                        // Each tap flips the open flag and marks the header as tapped. The click
                        // is enabled only when the count is above 0, so an empty section can never
                        // open from here.
                        isLookTabOpen.value = !isLookTabOpen.value
                        isLookBtnTapped.value = true
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = productSectionBtnText,
                    maxLines = 1,
                    style = theme.getBold().textStyle
                )

                // The bracketed count and the arrow icon show only while the section is open and
                // has items, beside the hide_products label.
                if (isLookTabOpen.value && numberOfProductSection > 0) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "($numberOfProductSection)",
                            modifier = Modifier.padding(start = dimensions.smallSpacing),
                            maxLines = 1,
                            style = theme.getBold().textStyle
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.down_arrow),
                            contentDescription = "down arrow",
                            modifier = Modifier
                                .padding(start = dimensions.arrowSize)
                                .size(dimensions.arrowSize),
                            tint = Color.Black
                        )
                    }
                }
            }
            Spacer(Modifier.size(dimensions.smallSpacing))

           // The list is composed only while open and non-empty. When it closes, the LazyRow and
           // its items leave composition.
           if (isLookTabOpen.value && numberOfProductSection > 0) {
               LazyRow(
                   modifier = Modifier
                       .fillMaxWidth()
                       .padding(horizontal = dimensions.sectionPadding),
                   horizontalArrangement = Arrangement.spacedBy(dimensions.itemSpacing),
               ) {
                   // The list, the title, the shared view model and both callbacks go to
                   // ReturnJourneyRowContent, which emits the row's items inside this LazyRow
                   // scope.
                   ReturnJourneyRowContent(
                       mContext,
                       selectedVideoTitle,
                       productsSectionData,
                       widgetViewModel = widgetViewModel,
                       productClick,
                       widgetImpression
                   )
               }
           }
            Spacer(Modifier.size(dimensions.padding))
        }
    }
}

/**
 * Draws one fixed-size card with a shadow for a possibly null product. The caller supplies the
 * impression and click callbacks.
 */
@Composable
fun BsProductCarouselItemView(
    mContext: Context,
    product: Item?,
    productClick: (Item?) -> Unit,
    impressionUpdate: (Item?) -> Unit
) {

    val theme = MaterialTheme
    val dimensions = theme.getSize()
    // Report the impression only once per product
    if (product == null || !product.isImpressionSent) {
        impressionUpdate(product)
    }

    Column(
        modifier = Modifier
            .clickableWithoutRipple {
                // The whole card, padding included, is the tap target, and the product is passed
                // on even when it is null.
                productClick(product)
            }
            .padding(horizontal = dimensions.itemPaddingHorizontal, vertical = dimensions.padding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .height(dimensions.itemHeight)
                .width(dimensions.itemWidth)
                .shadow(
                    elevation = dimensions.smallSpacing,
                    shape = RoundedCornerShape(dimensions.smallSpacing),
                    spotColor = Color.Black.copy(alpha = 0.6f)
                )
                .clip(RoundedCornerShape(dimensions.smallSpacing))
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // The card uses the first image's smallImage, or an empty string when there are no
            // images, and passes it through loadImage. FillBounds stretches the image to the card
            // without keeping its aspect ratio.
            RemoteImage(
                model = mContext.loadImage( product?.images?.firstOrNull()?.smallImage ?: ""),
                contentDescription = stringResource(R.string.product_image),
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(topStart = dimensions.smallSpacing, topEnd = dimensions.smallSpacing)),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
