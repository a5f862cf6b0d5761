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
import app.helpers.TextHighlighter
import app.ui.utils.ObserveAsEvents
import app.quickview.state.QuickViewUiState

@Suppress("DEPRECATION")
@Composable
fun QuickViewRoot(
    modifier: Modifier,
    item: CymeViaItem?,
    uiState: QuickViewUiState,
    uiEvents: Flow<QuickViewEvent>,
    onAction: (QuickViewAction) -> Unit,
    onEvent: (Context,TalvavikCallBack) -> Unit,
    callback: (String) -> Unit
) {
    val currentTabIndex = uiState.currentTabIndex
    val context = LocalContext.current

    // Runs again whenever a different item is passed, including null, so the state holder always
    // works from the current item.
    LaunchedEffect(item) {
        onAction(QuickViewAction.CymeViaItemAction(item))
    }

    // Keyed on the error value, so the toast shows once per distinct error. Clearing isLoading
    // here moves the screen off the skeleton.
    LaunchedEffect(uiState.freebieError) {
        if (uiState.freebieError != null) {
            Toast.makeText(
                context,
                context.getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
            uiState.isLoading = false
        }
    }

    val quickViewRoot = uiState.quickData
    val slabs = quickViewRoot?.slabs ?: emptyList()
    // An out-of-range tab index gives no slab, and everything below then treats the tab as having
    // no products.
    val currentSlabOrNull = slabs.getOrNull(currentTabIndex)
    val offerProducts = currentSlabOrNull?.offerProducts ?: emptyList()

    // Uses the stored pager state for this tab when one exists. Otherwise it falls back to a
    // remembered state that starts at page 0, whose page count follows the current slab's product
    // list.
    val currentPagerState = uiState.pagerStates[currentTabIndex]
        ?: rememberPagerState(initialPage = 0, pageCount = { offerProducts.size })

    val coroutineScope = rememberCoroutineScope()

    val isSwipingState = remember {
        derivedStateOf { currentPagerState.isScrollInProgress }
    }
    var isLoadingTabDelay by remember { mutableStateOf(false) }

    // Restores a tab's saved page only once per tab. It skips tabs with no products, tabs already
    // marked in tabScrollStates, and any moment a swipe is in progress.
    LaunchedEffect(currentTabIndex, offerProducts) {
        if (offerProducts.isNotEmpty() && uiState.tabScrollStates[currentTabIndex] != true && !isSwipingState.value) {
            // While this flag is set, the pager shows skeletons for the 500 ms wait.
            isLoadingTabDelay = true
            delay(500)
            isLoadingTabDelay = false
            // Launched in the composition scope rather than the effect's own, so the scroll and
            // the flag update still finish if this effect restarts.
            coroutineScope.launch {
                currentPagerState.scrollToPage(
                    uiState.currentPages[currentTabIndex] ?: 0
                )
                delay(300)
                // Until this is true the pages render as skeletons, so real content appears 300 ms
                // after the jump.
                uiState.tabScrollStates[currentTabIndex] = true
            }
        }
    }



    var selectedPID by remember { mutableStateOf<String?>(null) }
    // Lets the event handler below always call the newest onEvent passed in.
    val currentOnEvent by rememberUpdatedState(onEvent)

    // Also runs on first composition and when callback changes. A missing selection is reported as
    // "".
    LaunchedEffect(selectedPID,callback) {

            callback(
                selectedPID ?: ""
            )

    }

    // The product id reported back by onEvent becomes selectedPID, which then reaches callback
    // through the effect above.
    ObserveAsEvents(uiEvents) { event ->
        when (event) {
            is QuickViewEvent.TriggerEvent -> {
                currentOnEvent(context) {  offerProductId ->
                    selectedPID = offerProductId
                }
            }
        }
    }

    // Keeps selectedPID in step with the visible page. A page with no product, or a product with
    // no id, sets it to null, which callback receives as "".
    LaunchedEffect(currentPagerState.currentPage, currentTabIndex, offerProducts) {
        val currentPage = currentPagerState.currentPage

        val selectedProduct = offerProducts.getOrNull(currentPage)?.offerProductId
        Log.d("HDPID_Pager", "selectedProduct: $selectedProduct")
        selectedPID = selectedProduct

        if (selectedProduct.isNullOrEmpty()) {
            Log.w("HDPID_Pager", "Offer product ID is null or empty")
        }
    }


    val title = item?.quickViewTitle ?: ""
    val freebieThreshold = uiState.freebieResponse?.freebieOfferResponse
    val couponText = currentSlabOrNull?.title ?: ""
    val isFreeOffer = freebieThreshold?.isFree ?: false
    // A free freebie always counts as an upsell, which turns on the product divider. Otherwise the
    // product item decides, and false is used when there is none.
    val isUpsellOffer = if (isFreeOffer) true else item?.cymeViaProductItem?.isUpsellOffer() ?: false
    val couponCode =item?.couponCode ?: ""


    // Loading takes precedence over both the empty-slab message and the content.
    if (uiState.isLoading) {
        QuickViewSkeleton.quickViewSkeletonLoader(modifier)
    } else {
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
                            Text(
                                text = TextHighlighter.highlightedString(
                                    title,
                                    item?.offerTitleHighLights ?: emptyList(),
                                    fontWeight = FontWeight.Bold, color = AppColors.titleColor
                                ),
                                color = AppColors.titleColor,
                                style = MaterialTheme.getRegular().b,
                                maxLines = 2,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }

                        // The coupon row needs both a slab title and a coupon code.
                        if (couponText.isNotEmpty()&&couponCode.isNotEmpty()) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                modifier = Modifier.padding(16.dp, 11.dp,16.dp, 0.dp)
                            ) {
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
                                "${uiState.currentTabIndex}_${index}_${offerProducts.getOrNull(index)?.offerProductId}"
                            }


                        ) { page ->
                            if (uiState.tabScrollStates[currentTabIndex] != true || uiState.isLoading || isSwipingState.value || isLoadingTabDelay) {
                                QuickViewSkeleton.QuickViewPagerSkeleton(
                                    isLockedSlab = item?.isLocked == true,
                                    pageNum = offerProducts.size,
                                    currentPage = currentPagerState.currentPage
                                )

                            } else {
                                offerProducts.getOrNull(page)?.let { offerProduct ->
                                    OfferProductDetailsLayout(
                                        offerProduct = offerProduct,
                                        isFreeProduct = isFreeOffer,
                                        showDivider = isUpsellOffer,
                                        talvavikResponse = uiState.freebieResponse
                                )
                                }
                            }
                        }
                        // The counter shows only for more than one product and is 1-based: page
                        // index 2 of 5 products reads "3/5".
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

                        // areTalvavikAdded is true exactly when the current slab has more than one
                        // product.
                        QuickViewBottomNav(
                            currentTabIndex = uiState.currentTabIndex,
                            slabCount = uiState.slabCount,
                            onSlabClick = { index -> onAction(QuickViewAction.SelectSlabCount(index)) },
                            onCloseClick = {
                                onAction(
                                    QuickViewAction.Close( )
                                )
                            },
                            modifier = Modifier.fillMaxWidth(),
                            isLockedSlab = item?.isLocked == true,
                            animate = uiState.animate,
                            areTalvavikAdded = offerProducts.size>1
                        )
                    }
                }
            }
        }

}
