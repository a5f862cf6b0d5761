/*
 * Renders a quick-view panel for a CymeViaItem: a skeleton while uiState is loading, a message
 * when there are no slabs, or else a header, an optional coupon row, a horizontal pager of the
 * current slab's offer products, a page counter and a bottom tab bar. Data flows one way: uiState
 * comes in, while tab changes and the add-to-cart press leave through onAction as QuickViewEvent
 * values, and product clicks go to ProductClickHandler. The visible pager page sets a selected
 * product id, which is sent to callback and read when effects from uiEvents are handled with
 * onEvent. The current tab index picks the slab, the pager state and the selected item, so all
 * pager data follows the tab.
 */
package app.cymevia.ui

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import theme.AppColors
import theme.getRegular
import theme.getSemiBold
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.ui.utils.ObserveAsEvents
import app.quickview.state.QuickViewUiState
import app.quickview.state.QuickViewEffect
import app.quickview.state.QuickViewEvent
import app.helpers.TextHighlighter.highlightedString

/**
 * The only state this composable keeps itself is the selected product id, the tab-delay flag and a
 * fallback pager state; tab, loading, selection and pager data must all come from uiState.
 */
@Suppress("DEPRECATION")
@Composable
fun QuickViewRoot(
    modifier: Modifier,
    item: CymeViaItem?,
    uiState: QuickViewUiState,
    uiEvents: Flow<QuickViewEffect>,
    onAction: (QuickViewEvent) -> Unit,
    onEvent: (String, Boolean) -> Unit,
    callback: (String) -> Unit
) {
    // Used as the index into slabs, pagerStates and selectedItems, so these share one tab order.
    val currentTabIndex = uiState.currentTabIndex
    val context = LocalContext.current

    // Runs on first composition and again for each distinct item; a null item starts nothing.
    LaunchedEffect(item) {
        item?.let { CymeViaItemAction(onAction, it) }
    }

    // Keyed on the error value, so the toast shows once per distinct error.
    LaunchedEffect(uiState.freebieError) {
        // ErrorToastEffect returns a function, and the trailing () runs it inside this effect.
        ErrorToastEffect(uiState, context)()
    }

    val quickViewRoot = uiState.quickData
    val slabs = quickViewRoot?.slabs ?: emptyList()
    // getOrNull keeps an out-of-range tab index from throwing: it yields no slab, so offerProducts
    // is empty and the pager has zero products to show.
    val currentSlabOrNull = slabs.getOrNull(currentTabIndex)
    val offerProducts = currentSlabOrNull?.offerProducts ?: emptyList()

    // A stored pager state for the tab wins; only when none is stored is a local one remembered,
    // starting at page 0 with its page count taken from offerProducts.
    val currentPagerState = uiState.pagerStates[currentTabIndex]
        ?: rememberPagerState(initialPage = 0, pageCount = { offerProducts.size })

    val coroutineScope = rememberCoroutineScope()

    // derivedStateOf makes readers recompose only when the scroll flag flips, not on every scroll
    // frame; keying remember on the pager state rebuilds it when the tab's pager changes.
    val isSwipingState = remember(currentPagerState) {
        derivedStateOf { currentPagerState.isScrollInProgress }
    }
    // Remembered without a key, so one flag lives across tab switches and is shared with
    // OfferTabScrollEffect.
    val isLoadingTabDelay = remember { mutableStateOf(false) }

    // Scrolls a tab to its selected product when the tab or its products change; the pager shows
    // skeletons while isLoadingTabDelay is set.
    LaunchedEffect(currentTabIndex, offerProducts) {
        // OfferTabScrollEffect also returns a function run here; any work it starts in
        // coroutineScope outlives a restart of this effect and ends only when QuickViewRoot leaves
        // composition.
        OfferTabScrollEffect(uiState, offerProducts, currentPagerState, coroutineScope, isLoadingTabDelay, isSwipingState)()
    }



    // Starts as "", and the effect below captures that value on first composition, so callback
    // first receives "" before the visible page's id is set.
    val selectedPIDState = remember { mutableStateOf("") }
    var selectedPID by selectedPIDState
    // Lets the event handler read the newest onEvent at the moment an effect arrives, even if the
    // caller has passed a new lambda since.
    val currentOnEvent = rememberUpdatedState(onEvent)

    // Restarts when either the id or the callback instance changes, so a caller passing a fresh
    // lambda on each recomposition gets the current id again.
    LaunchedEffect(selectedPID,callback) {

            callback(
                selectedPID
            )

    }

    // A dismiss effect hands the selected product id and the refresh flag to onEvent.
    ObserveAsEvents(uiEvents, CymeViaEventHandler(context, currentOnEvent, selectedPIDState))

    // Keeps selectedPID in step with the visible page. A page with no product, or a product with
    // no id, sets it to "", which callback receives.
    LaunchedEffect(currentPagerState.currentPage, currentTabIndex, offerProducts) {
        // Keying on the tab and the list as well as the page re-reads the id when a tab switch or
        // new products leave the page number unchanged.
        val currentPage = currentPagerState.currentPage

        val selectedProduct = offerProducts.getOrNull(currentPage)?.productId
        Log.d("HDPID_Pager", "selectedProduct: $selectedProduct")
        selectedPID = selectedProduct.orEmpty()

        if (selectedProduct.isNullOrEmpty()) {
            Log.w("HDPID_Pager", "Offer product ID is null or empty")
        }
    }


    // Missing values fall back to "" or false, which hides the coupon row and passes false for
    // isSelected and isFeatured.
    val title = item?.quickViewTitle ?: ""
    val freebieThreshold = uiState.freebieResponse?.freebieOfferResponse
    val couponText = currentSlabOrNull?.title ?: ""
    val isFreeOffer = freebieThreshold?.isFree ?: false
    // A free offer forces this on whatever the item says; otherwise the item's own flag is used,
    // or false when the item or its product is absent.
    val isUpsellOffer = if (isFreeOffer) true else item?.cymeViaProductItem?.isUpsellOffer ?: false
    val couponCode =item?.couponCode ?: ""


    // Loading takes precedence over data: even with slabs present, only the skeleton shows.
    if (uiState.isLoading) {
        QuickViewSkeleton.quickViewSkeletonLoader(modifier)
    } else {
        // Only an empty slab list shows this message; an out-of-range tab with slabs present still
        // reaches the pager path with no products.
        if (slabs.isEmpty()) {
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.no_products_available),
                    style = MaterialTheme.getRegular().b,
                    color = Color.Gray
                )
            }
        } else {
            Box(
                modifier
                    .fillMaxSize()
            ) {
                    // The highlighted background needs two or more slabs and an item that is not
                    // locked; a null isLocked counts as unlocked.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .fillMaxSize().background(if (uiState.slabCount > 1 && item?.isLocked != true) {
                                AppColors.highlightedBackground
                            } else {
                                AppColors.background
                            })
                    ) {

                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            modifier = Modifier.background(AppColors.cardBackground).padding(16.dp,10.dp)
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.hot_deal_2),
                                contentDescription = stringResource(R.string.desc_steal_deal_icon),
                                modifier = Modifier.size(24.dp),
                                contentScale = ContentScale.Crop
                            )
                            // Capped at two lines with no overflow style set, so longer titles are
                            // clipped at the second line.
                            Text(
                                text = title.highlightedString(
                                    item?.offerTitleHighLights ?: emptyList(),
                                    fontWeight = FontWeight.Bold, seatColor = AppColors.titleColor
                                ),
                                color = AppColors.titleColor,
                                style = MaterialTheme.getRegular().b,
                                maxLines = 2,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }

                        // Both the slab title and the coupon code must be non-empty; if either is
                        // missing, the whole row is hidden.
                        if (couponText.isNotEmpty()&&couponCode.isNotEmpty()) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                modifier = Modifier.padding(16.dp, 11.dp,16.dp, 0.dp)
                            ) {
                                // weight with fill set to false lets a long slab title shrink and
                                // ellipsize so the coupon part keeps its space, without stretching
                                // a short title.
                                Text(
                                    text = couponText,
                                    style = MaterialTheme.getSemiBold().e,
                                    color = AppColors.titleColor,
                                    modifier = Modifier.weight(1f, false),
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )

                                if (couponCode.isNotEmpty()) {
                                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                                        Text("|", color = AppColors.couponColor, maxLines = 1, style = MaterialTheme.getSemiBold().f)
                                        Image(
                                            painterResource(R.drawable.ic_coupon_steal_deal),
                                            contentDescription = stringResource(id = R.string.desc_coupon_code)
                                        )
                                        Text(
                                            text = item?.couponCode ?: "",
                                            color = AppColors.couponColor,
                                            maxLines = 1,
                                            style = MaterialTheme.getSemiBold().f
                                        )
                                    }
                                }
                            }
                        }

                        Spacer(modifier = Modifier.height(7.dp))
                        // Top padding is 0dp when the slab has a title, else 5dp; bottom is 7dp
                        // when the page counter follows (more than one product) and 12dp
                        // otherwise. Page keys join tab, index and product id, e.g. "1_0_P42", or
                        // "1_0_null" for a product without an id, so pages from different tabs or
                        // with changed products never share a key.
                        HorizontalPager(
                            state = currentPagerState,
                            modifier = Modifier.weight(1f).fillMaxWidth(),
                            contentPadding = PaddingValues(
                                start = 32.dp,
                                end = 32.dp,
                                top = if (couponText.isNotEmpty()) {
                                    0.dp
                                } else {
                                    5.dp
                                },
                                    bottom =if (offerProducts.size>1)  7.dp else 12.dp
                            ),
                            pageSpacing = 16.dp,
                            key = { index ->
                                "${uiState.currentTabIndex}_${index}_${offerProducts.getOrNull(index)?.productId}"
                            }


                        ) { page ->
                            if (uiState.isLoading || isSwipingState.value || isLoadingTabDelay.value) {
                                // Every page, not only the current one, is drawn as a skeleton
                                // while loading, while scrolling or while the tab delay is on; the
                                // skeleton gets the product count and the current page.
                                QuickViewSkeleton.QuickViewPagerSkeleton(
                                    isLockedSlab = item?.isLocked == true,
                                    pageNum = offerProducts.size,
                                    currentPage = currentPagerState.currentPage
                                )

                            } else {
                                // A page index past the end of offerProducts draws nothing. Clicks
                                // go to ProductClickHandler with the page index and the product
                                // id, "" when absent; the selected id for the tab also falls back
                                // to "".
                                offerProducts.getOrNull(page)?.let { offerProduct ->
                                    QuickViewProduct(
                                        modifier = Modifier,
                                        selectProducts = offerProduct,
                                        pagerStates = uiState.imagePagerStates,
                                        onSelectProduct = { ProductClickHandler(onAction, uiState, page)(it.productId.orEmpty()) },
                                        selectedProductId = uiState.selectedItems[currentTabIndex].orEmpty(),
                                        isLocked = item?.isLocked == true,
                                        isSelected = isUpsellOffer,
                                        isFeatured = isFreeOffer
                                )
                                }
                            }
                        }
                        // The counter is one-based: on the first of three products it reads 1/3. A
                        // slab with a single product shows no counter.
                        if (offerProducts.size > 1) {
                            Row(
                                Modifier
                                    .fillMaxWidth().padding(bottom = 12.dp),
                                horizontalArrangement = Arrangement.Center)
                                {


                                Text(
                                    text =( currentPagerState.currentPage+1).toString(),
                                    color = AppColors.pageCountColor,
                                    style = MaterialTheme.getSemiBold().e
                                )

                                    Text(
                                        text = "/${offerProducts.size}",
                                        color = AppColors.pageCountColor,
                                        style = MaterialTheme.getRegular().c
                                    )
                            }
                        }

                        // showBadge is true exactly when the current slab has more than one
                        // product.
                        QuickViewBottomNav(
                            selectedIndex = uiState.currentTabIndex,
                            itemCount = uiState.slabCount,
                            onTabChange = { index -> onAction(QuickViewEvent.TabChanged(index)) },
                            onAddToCartClick = { onAction(QuickViewEvent.Refresh) },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = item?.isLocked == true,
                            showAddToCart = uiState.isFreebieLoading,
                            showBadge = offerProducts.size>1
                        )
                    }
                }
            }
        }

}
