/*
 * Shows a list of gift offers, keeps one chosen product per offer, and posts the choices to the
 * add-freebie-to-cart endpoint before closing the surrounding sheet. onCreate starts the offer
 * load on FreebieViewModel and observes its LiveData with the fragment itself, so onChanged
 * receives each Pair whose first element is a Resource. On success onChanged fills
 * FreebieViewModel2 with the offers, their ids, default positions and product ids, then posts
 * freebieResponse, whose observer builds the adapter from those positions. The done click reads
 * the positions back to build the request body, so onChanged must have filled them first.
 */
package com.zalvilix.purplle.fragment

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.Status
import com.zalvilix.purplle.model.choiceoffreebies.AddFreebieToCartResponse
import com.zalvilix.purplle.model.choiceoffreebies.ChoiceOfFreebieResponse
import com.zalvilix.purplle.repository.AddFreebieToCartRequest
import com.zalvilix.purplle.repository.ResourceValueMapper
import app.ui.binding.ProgressPageBinding
import app.helpers.TaggedString
import app.helpers.hideView
import app.helpers.showView
import app.ui.FreebieAdapter2
import app.viewmodels.FreebieViewModel
import app.viewmodels.FreebieViewModel2
import java.util.HashMap
import java.util.Locale

/**
 * Serves as click listener for both buttons and as Observer for the offers LiveData; listener must
 * be assigned by the owner before either button is clicked, since both click paths call
 * listener.dismiss().
 */
class ChooseGiftFragment : Fragment(), View.OnClickListener, Observer<Pair<*, *>> {
    lateinit var binding: ProgressPageBinding
    private var freebieViewModel: FreebieViewModel? = null
    private var freebieAdapter: FreebieAdapter2? = null
    lateinit var listener: ChooseGiftBottomSheet
    private var buttonText: String = ""
    private var fragmentLabel: String = ""
    /**
     * Overwritten in onCreate from a string resource before any click can read it.
     */
    private var pageName: String = "Freebie_page".lowercase(Locale.ROOT)
    private var selectPrompt: String = ""
    /**
     * Scoped to this fragment; choiceViewModel returns this same instance, and all shared offer
     * state lives in it.
     */
    val viewModel2: FreebieViewModel2 by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application
        // Built with the fragment as owner, so it shares the fragment's lifetime like viewModel2.
        freebieViewModel =
            ViewModelProvider(
                this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(application),
            )[FreebieViewModel::class.java]

        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
        freebieViewModel!!.loadTalvavik("api/v2/shop/getoffers_Onid?upsell=true")
        pageName = getString(R.string.freebie_page)
        selectPrompt =
            requireContext().getString(R.string.joining_gift_select).lowercase(Locale.ROOT)
        fragmentLabel = requireContext().getString(R.string.is_fragment)
        // With the fragment as owner, callbacks arrive only while it is at least started, which is
        // after onCreateView has set binding.
        freebieViewModel!!.freebieLiveData.observe(this, this)
        choiceViewModel().searchQuery.observe(this) { data ->
            data?.let {}
        }
        choiceViewModel().selectedFilter.observe(this) { data ->
            data?.let {}
        }
        // Fires after onChanged posts the response, by which time positions has been rebuilt for
        // the new offers.
        choiceViewModel().freebieResponse.observe(this) { data ->
            val offers = data?.allOffers
            // A null or empty offer list leaves any earlier adapter in place.
            if (!offers.isNullOrEmpty()) {
                // One card per offer; positions holds each offer's chosen product.
                freebieAdapter = FreebieAdapter2(requireContext(), offers, GiftItemClickListener(this), choiceViewModel().positions)
                binding.recyclerView.adapter = freebieAdapter
            }
        }
        // Drives the action button's enabled state; a false value also switches to the empty
        // state. Only onChanged posts false, when the response has no offer list.
        choiceViewModel().visible.observe(this) {
            binding.actionButton.isEnabled = it
            if (!it) {
                binding.titleText.showView()
                binding.recyclerView.visibility = View.GONE
                binding.progressIndicator.hideView()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ProgressPageBinding.inflate(layoutInflater, container, false)
        binding.actionButton.setOnClickListener(this)
        binding.imageView.setOnClickListener(this)
        return binding.root
    }

    override fun onChanged(value: Pair<*, *>) {
        // The cast accepts null, so a pair without a Resource reaches the else branch through a
        // null status.
        val resource = value.first as Resource<*>?
        when (resource?.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> {
                // Content fades in over 600 ms while the included panel fades out over 300 ms.
                val exitAnimation: Transition =
                    Fade(Fade.OUT).setDuration(300)
                val enterAnimation: Transition = Fade(Fade.IN).setDuration(600)
                enterAnimation.addTarget(binding.contentLayout)
                exitAnimation.addTarget(binding.includedPanel.root)
                TransitionManager.beginDelayedTransition(binding.root, enterAnimation)
                TransitionManager.beginDelayedTransition(binding.root, exitAnimation)
                binding.contentLayout.showView()
                binding.includedPanel.root.hideView()
                choiceViewModel().apply {
                    val data = (value.first as Resource<*>).data as ChoiceOfFreebieResponse?
                    data?.let { response ->
                        response.offerMessage?.let {
                            searchQuery.postValue(it)
                        }
                        response.couponMessage?.let {
                            selectedFilter.postValue(it)
                        }
                        pageTitle = response.getXId()
                        response.allOffers?.let { updatedData ->
                            this.freebieOffers.clear()
                            this.freebieOffers.addAll(updatedData)
                            tags.clear()
                            offerTitles.clear()
                            // A new list is assigned instead of clearing the old one, so anything
                            // holding the previous list keeps its old contents.
                            positions = ArrayList(updatedData.size)
                            updatedData.mapIndexed { _, freebieOffersItem ->
                                tags.add(freebieOffersItem.offerId)
                                // The first product flagged with isCart "1" is the default, e.g.
                                // flags "0","1","1" give index 1; with no flagged product the
                                // first product, index 0, is used.
                                val defaultIndex =
                                    freebieOffersItem.offerProducts.indexOfFirst { offerProductsItem ->
                                        offerProductsItem.isCart == "1"
                                    }
                                if (defaultIndex == -1) {
                                    positions.add(0)
                                    offerTitles.add(freebieOffersItem.offerProducts[0].productId)
                                } else {
                                    positions.add(defaultIndex)
                                    offerTitles.add(freebieOffersItem.offerProducts[defaultIndex].productId)
                                }
                            }
                            // Offer ids joined in response order, e.g. ids 7 and 9 give "7,9";
                            // both click paths pass it to the tracking call.
                            lastEvent = tags.joinToString(",")
                            freebieResponse.postValue(data)
                        } ?: run {
                            freebieResponse.postValue(data)
                            visible.postValue(false)
                        }
                    }
                }
            }

            Status.ERROR -> {}
            // Only a network failure gives the user feedback; LOADING and ERROR leave the screen
            // as it is.
            Status.NETWORK_ERROR -> {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.network_failure_msg),
                    Toast.LENGTH_SHORT,
                ).show()
            }

            else -> {}
        }
    }

    fun choiceViewModel(): FreebieViewModel2 = viewModel2

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                buttonText = requireContext().getString(R.string.cross)
                // Sends the page name, the product ids in offerTitles as last filled by onChanged,
                // the tapped button's label, the prompt, the fragment label and lastEvent.
                FreebieViewModel2.trackInteraction(
                    pageName,
                    choiceViewModel().offerTitles.joinToString(","),
                    buttonText,
                    selectPrompt,
                    fragmentLabel,
                    choiceViewModel().lastEvent,
                )
                listener.dismiss()
            }

            R.id.tv_thanks -> {
                buttonText = requireContext().getString(R.string.done_untranslatable)
                FreebieViewModel2.trackInteraction(
                    pageName,
                    choiceViewModel().offerTitles.joinToString(","),
                    buttonText,
                    selectPrompt,
                    fragmentLabel,
                    choiceViewModel().lastEvent,
                )
                // The button stays disabled from here; in this fragment only a later true visible
                // value would enable it again.
                binding.progressIndicator.showView()
                binding.dividerView.visibility = View.INVISIBLE
                binding.actionButton.isEnabled = false
                val viewModel = freebieViewModel!!
                val freebieOffers = choiceViewModel().freebieOffers
                val hashMap = HashMap<String, String>()
                val offersJson = StringBuilder()
                // Builds a quoted string holding escaped JSON, e.g. offers 7 and 9 with chosen
                // products p1 and p5 give "{\"7\" : \"p1\", \"9\" : \"p5\"}" including the outer
                // quotes.
                offersJson.append("\"{")
                // Each position is paired with the offer at the same index, so positions and
                // freebieOffers must match in length and order, as onChanged builds them.
                choiceViewModel().positions.mapIndexed { index, position ->
                    offersJson.append("\\\"")
                    offersJson.append(freebieOffers[index].offerId)
                    offersJson.append("\\\"")
                    offersJson.append(" : ")
                    offersJson.append("\\\"")
                    offersJson.append(freebieOffers[index].offerProducts[position].productId)
                    offersJson.append("\\\"")
                    // Only the last entry closes the brace and quote; with no positions the string
                    // stays at its two opening characters.
                    if (index != choiceViewModel().positions.size - 1) {
                        offersJson.append(", ")
                    } else {
                        offersJson.append("}\"")
                    }
                }
                hashMap["offers"] = offersJson.toString()
                val endpoint = TaggedString("/api/v2/shop/addfreebietocart")
                val repository = viewModel.applicationHolder
                val request = AddFreebieToCartRequest(
                    "post",
                    repository.application.applicationContext,
                    hashMap,
                    endpoint,
                    AddFreebieToCartResponse::class.java,
                )
                // The observer ignores the delivered value, so the first emission of the mapped
                // LiveData hides the progress indicator and dismisses the sheet.
                request.liveData
                    .switchMap(ResourceValueMapper(repository, request))
                    .observe(this) {
                        binding.progressIndicator.hideView()
                        listener.dismiss()
                    }
            }
        }
    }
}
