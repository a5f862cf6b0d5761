package com.zalvilix.purplle.presentation.screens.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.home2.HomeScreenHost
import home.events.HomeViewModel
import kotlinx.coroutines.launch

/**
 * The home that MainActivity hosts in its fragment_container: a compose view showing the home feed
 * (app.home2.HomeScreenHost). It shares MainActivity's HomeViewModel, so the actions the activity
 * dispatches (refresh, screen resumed, login change) reach the feed, and the feed's page events go
 * back to the activity through the same view model.
 */
class HomeScreenFragment : Fragment() {

    val viewModelHolder: Lazy<HomeViewModel> = activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val viewModel = viewModelHolder.value
                HomeScreenHost(
                    onMainActivityEvents = viewModel.uiEvents,
                    onHomeScreenEvents = { event -> viewModel.viewModelScope.launch { viewModel.pageEvents.emit(event) } },
                )
            }
        }
}
