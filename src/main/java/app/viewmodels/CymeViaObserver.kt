/*
 * Turns CymeVia offer responses into the state that cartViewModel.cymeViaStatusLiveData exposes.
 * LOADING, ERROR and NETWORK_ERROR pass through as a status with no data. On SUCCESS it first
 * syncs the application-wide applied-offer id set with the response. It then builds one list with
 * newly applied offers at the top, followed by unapplied offers. It records the newly applied ids
 * back into that set, so the shared set ties successive emissions together.
 */
package app.viewmodels

import android.util.Pair
import androidx.lifecycle.Observer
import app.home.CymeViaMapper
import com.zalvilix.purplle.data.dto.cymevia.CymeViaResponseDto
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.Status
import com.zalvilix.purplle.model.cymeVia.CymeVia
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import com.zalvilix.purpllebase.PurplleApplication

class CymeViaObserver(
    private val viewModel: CartViewModel
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        @Suppress("UNCHECKED_CAST")
        val pair = it as Pair<Resource<CymeViaResponseDto>?, *>?
        val cymeViaLiveData = viewModel.cymeViaStatusLiveData
        // A null pair or a null first element returns without posting anything, so observers keep
        // the previous state.
        val resource = pair?.first ?: return
        when (resource.status) {
            Status.SUCCESS -> {
                val data = resource.data
                val appliedOfferIds = PurplleApplication.instance.appliedOfferIds

                // A SUCCESS with null data still posts SUCCESS, but with null state.
                val newState: CymeVia? = data?.let { data ->
                    val appliedOffers = mutableListOf<CymeViaItem?>()
                    val unappliedOffers = mutableListOf<CymeViaItem?>()
                    val localAppliedOfferIds: Set<String> =
                        PurplleApplication.instance?.appliedOfferIds?.toSet()
                            ?: HashSet()
                    val receivedOfferIds =
                        data.cymeViaDto?.cymeViaOfferDto?.mapNotNull { it?.offerId }
                            ?.toSet() ?: emptySet()
                    // Unmark locally applied offers that the API does not report as applied
                    val idsToUnmark = localAppliedOfferIds.filter { id ->
                        val offer = data.cymeViaDto?.cymeViaOfferDto?.find { it?.offerId == id }
                        // An id that the response lacks, or whose state is null, also counts as
                        // not applied, because String?.equals returns false when one side is null.
                        // Such ids are removed from the set.
                        !offer?.offerState.equals("APPLIED", ignoreCase = true)
                    }

                    idsToUnmark.forEach { id ->
                        data.cymeViaDto?.cymeViaOfferDto?.find { it?.offerId == id }
                    }
                    idsToUnmark.forEach {
                        PurplleApplication.instance?.appliedOfferIds?.remove(it)
                    }

                    // Current set of locally applied offer ids
                    val syncedOffers = PurplleApplication.instance?.appliedOfferIds ?: HashSet()

                    data.cymeViaDto?.cymeViaOfferDto?.forEachIndexed { index, offer ->
                        if (offer == null) {
                            return@forEachIndexed
                        }

                        // Offers whose id is in the application's applied set are left out of both
                        // lists. A null offerId is looked up as "".
                        val isInitiallyUnlocked = appliedOfferIds?.contains(offer.offerId ?: "") == true
                        if (!isInitiallyUnlocked) {
                            if (offer.offerState.equals("APPLIED", ignoreCase = true) && !syncedOffers.contains(offer.offerId)) {
                                // valueForRemove is the offer's index in the response list,
                                // including null entries.
                                appliedOffers.add(CymeViaMapper.toCymeViaItem(offer = offer, valueForRemove = index))
                            } else if (offer.offerState.equals("APPLIED", ignoreCase = true)) {
                                // Already tracked as applied: skipped
                            } else {
                                unappliedOffers.add(CymeViaMapper.toCymeViaItem(offer = offer, xId = data.xId))
                            }
                        }
                    }

                    if (appliedOffers.isNotEmpty()) {
                        val firstOffer = appliedOffers.first()
                        // Put the applied offers at the top, remembering their positions
                        appliedOffers.forEachIndexed { index, item ->
                            item?.let {
                                // Each applied offer is inserted in its original order ahead of
                                // the unapplied ones. For example, applied [A, B] and unapplied
                                // [C] become [A(0), B(1), C], where the number is
                                // offerRemovePosition.
                                unappliedOffers.add(index, it.copy(offerRemovePosition = index))
                            }
                        }
                    }

                    // After moving to the top, add their IDs to the synced PurplleApplication set
                    appliedOffers.forEach { item ->
                        item?.offerId?.let {
                            // Once added here, on a later emission the id is found in the set and
                            // skipped, so an applied offer is listed only on the first response
                            // that reports it.
                            PurplleApplication.instance?.appliedOfferIds?.add(it)
                        }
                    }

                    // appliedOffersCount counts only the newly applied offers from this emission,
                    // not every applied offer in the response.
                    CymeVia(
                        title = data.cymeViaDto?.title ?: "",
                        stealDeals = unappliedOffers.filterNotNull(),
                        appliedOffersCount = appliedOffers.size
                    )
                }

                cymeViaLiveData.value = Pair(Status.SUCCESS, newState)
            }

            Status.LOADING -> {
                cymeViaLiveData.value = Pair(Status.LOADING, null)
            }

            Status.ERROR -> {
                cymeViaLiveData.value = Pair(Status.ERROR, null)
            }

            Status.NETWORK_ERROR -> {
                cymeViaLiveData.value = Pair(Status.NETWORK_ERROR, null)
            }

            else -> {}
        }
    }
}
