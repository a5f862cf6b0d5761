/*
 * Shows a product's details in a modal bottom sheet. The main function turns the optional product
 * model into price, rating and stock values with fallbacks, and keeps an in-cart flag current
 * through a cart lookup and an EventBus listener. It uses stock and cart state to pick the main
 * button label, then passes everything to ProductInfoSheetContent. The other functions draw a
 * swipeable image carousel with page dots, a single rounded image card, and a five-star rating
 * row.
 */
package galbenix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.helpers.getStringRes
import app.pageindicator.PagerIndicator
import app.ui.pagerindicator.DotFillPainter
import app.ui.pagerindicator.DotStrokePainter
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.videoCom.VideoDetail
import com.zalvilix.purplle.model.videoCom.basicInfo.ProductDetailsModel
import com.zalvilix.purplle.model.videoCom.basicInfo.ProductDetailsModelItem
import analytics.AnalyticsEvent
import app.core2.CartManager
import app.pager.createImageRequest
import app.prefs.AppPreferences
import coil.compose.AsyncImage
import helpers.NetworkUtils
import org.greenrobot.eventbus.EventBus
import pritetra.GalbeNixAction
import theme.AppColors
import theme.getSize
import kotlin.math.ceil

/**
 * Every input may be null, so each field is read through safe calls and a missing product gives
 * empty strings rather than a crash.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BsProductInfoModalSheet(
    onDismiss: () -> Unit,
    detail: VideoDetail?,
    model: ProductDetailsModel?,
    productDetailClick: (String) -> Unit,
    galbeNixAction: (GalbeNixAction) -> Unit,
    onEvents: (AnalyticsEvent) -> Unit
) {

    val context = LocalContext.current
    val dim = MaterialTheme.getSize()
    val item = model?.item

    val offerPrice = item?.availability?.offerPrice.orEmpty()
    val mrp = item?.availability?.mrp.orEmpty()
    // Savings falls back to "0", while the other price and stock fields fall back to an empty
    // string.
    val discountPrice = item?.availability?.discountPrice ?: "0"
    val discount = item?.availability?.discount.orEmpty()
    val rating = item?.rating.orEmpty()
    val stockStatus = item?.availability?.stockStatus.orEmpty()
    // An empty or non-numeric rating becomes 0.0.
    val ratingFloat = rating.toDoubleOrNull() ?: 0.0

    // The cart lookup below and the cart listener both write this flag, and it is passed down as
    // expandedState.
    val isAlreadyAdded = remember { mutableStateOf(false) }

    // Keyed on itemId, so a different product triggers a new cart lookup. Only a result of exactly
    // 1 counts as in cart, and a null id gives false.
    LaunchedEffect(item?.itemId) {
        isAlreadyAdded.value = item?.itemId?.let { CartManager.getInstance().isInCart(it.toString()) == 1 } ?: false
    }

    // Keeps the cart state of this item in sync while the sheet is shown
    DisposableEffect(item) {
        // Keyed on item, so a new item unregisters the old listener before registering a new one.
        // onDispose removes it when the sheet leaves composition, so no listener stays registered
        // for a sheet that is gone.
        val cartListener = CartUpdateListener(item, isAlreadyAdded).also { EventBus.getDefault().register(it) }
        onDispose {
            EventBus.getDefault().unregister(cartListener)
        }
    }

    // Stock is checked first. An item whose stockStatus is not "1" shows the notify label even if
    // it is already in the cart. An in-stock item in the cart shows the go-to-cart label, and any
    // other in-stock item shows add to cart.
    val buttonLabel = when {
        stockStatus != "1" -> getStringRes(R.string.notify_me_text, context)
        isAlreadyAdded.value -> getStringRes(R.string.go_to_cart_small, context)
        else -> getStringRes(R.string.add_to_cart, context)
    }

    LaunchedEffect(Unit) {
        AppPreferences.getUserName(context).let { }
    }

    // skipPartiallyExpanded makes the sheet open fully instead of stopping at half height. Only
    // the top corners are rounded, and a dismiss by swipe or outside tap is passed to onDismiss.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(
            topStart = dim.pageMargin,
            topEnd = dim.pageMargin
        ),
        containerColor = Color.White,
        dragHandle = { BottomSheetDefaults.DragHandle(modifier = Modifier.padding(top = dim.space2)) }
    ) {
        // The parameter names here differ from the caller's. productDetailClick goes in as
        // onAddToBagClick, onEvents as onVariantSelect, galbeNixAction as onSecondaryClick, and
        // the raw stockStatus string as secondaryLabel.
        ProductInfoSheetContent(
            item = item,
            dimens = dim,
            priceText = offerPrice,
            originalPriceText = mrp,
            discountPercent = discount,
            savingsAmount = discountPrice,
            rating = ratingFloat,
            context = context,
            onAddToBagClick = productDetailClick,
            productDetails = model,
            onVariantSelect = onEvents,
            videoDetail = detail,
            primaryLabel = buttonLabel,
            secondaryLabel = stockStatus,
            onSecondaryClick = galbeNixAction,
            expandedState = isAlreadyAdded
        )
    }
}

/**
 * Lays out a horizontal pager of product images with a dot indicator below it. The pager and the
 * dots share one pager state, so the highlighted dot follows each swipe.
 */
@Composable
fun ProductImageCarousel(images: List<String>, modifier: Modifier) {
    val dim = MaterialTheme.getSize()
    // The page count is a lambda read from images.size, so the pager tracks the list it is
    // currently given.
    val pagerState = rememberPagerState(pageCount = { images.size })
    var currentPage by remember { mutableIntStateOf(0) }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Horizontal content padding leaves room at the edges, so parts of the neighbouring pages
        // can show beside the current one.
        HorizontalPager(
            state = pagerState, modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dim.pageMargin),
            contentPadding = PaddingValues(horizontal = dim.pagerPadding),
        ) { page ->
            ProductImageItem(
                image = images[page],
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dim.space3)
            )
        }

        Spacer(modifier = Modifier.height(dim.space2))

        PagerIndicator(
            pagerState = pagerState,
            activeColor = AppColors.selectedDot,
            inactiveColor = AppColors.unselectedDot,
            activePainter = DotFillPainter,
            inactivePainter = DotStrokePainter,
            dotSize = dim.indicatorPadding,
            spacing = dim.indicatorGap,
            padding = dim.indicatorPadding,
            strokeWidth = dim.indicatorSize
        )
    }

    LaunchedEffect(pagerState.currentPage) {
        currentPage = pagerState.currentPage
    }
}

/**
 * Draws one image inside a rounded, shadowed card with a faint grey background. The grey shows
 * while the image loads or when there is no URL.
 */
@Composable
fun ProductImageItem(image: String?, modifier: Modifier) {

    val context = LocalContext.current
    val dim = MaterialTheme.getSize()
    val corners = dim.cornerRadius
    val shadowColor = Color.Black.copy(alpha = 0.4f)

    // The shadow comes before the clip in the chain so it is drawn outside the rounded shape
    // instead of being clipped away.
    Box(
        modifier = modifier
            .shadow(
                elevation = dim.space2,
                shape = RoundedCornerShape(corners),
                spotColor = shadowColor,
            )
            .clip(RoundedCornerShape(corners))
            .background(Color.Gray.copy(alpha = 0.1f)),
        contentAlignment = Alignment.TopStart
    ) {
        // A null or empty URL skips the image request, leaving only the grey card.
        if (!image.isNullOrEmpty()) {
            val request = createImageRequest(context, image)

            // FillBounds scales width and height independently, so the image fills the card even
            // if that changes its aspect ratio.
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

/**
 * Draws nothing for a rating of zero or below, and otherwise always draws exactly five star icons.
 */
@Composable
fun StarRatingWidget(rating: Double) {

    val dim = MaterialTheme.getSize()

    if (rating <= 0) return

    // Rounding up counts partial stars as full. For example, 3.2 becomes 4 filled and 1 outlined
    // star, and any rating above 5 fills all five.
    val fullStars = ceil(rating).toInt()

    Row(
        horizontalArrangement = Arrangement.spacedBy(dim.rowSpacing),
        verticalAlignment = Alignment.Top
    ) {
        repeat(5) { index ->
            Icon(
                painter = painterResource(
                    if (index < fullStars) R.drawable.ic_star_filled
                    else R.drawable.ic_star_outline
                ),
                contentDescription = "Rating Star",
                modifier = Modifier.size(dim.starSize),
                tint = if (index < fullStars) AppColors.ratingFilled else AppColors.ratingEmpty
            )
        }
    }
}
