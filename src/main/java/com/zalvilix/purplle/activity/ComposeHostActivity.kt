/*
 * Hosts Compose content in a view-based activity and decides whether its bottom navigation bar is
 * shown. onCreate matches the intent's deeplink against a stored deeplink list and records the
 * match's position in selectedIndex, which getSelectedMenuId reads later. Login and logout
 * messages from the event bus are forwarded to HomeViewModel.
 */
package com.zalvilix.purplle.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.lifecycle.ViewModelProvider
import com.zalvilix.purplle.R
import com.zalvilix.purpllebase.model.EventBusMessage
import com.zalvilix.purpllebase.model.EventBusMessage.MessageType
import dagger.hilt.android.AndroidEntryPoint
import home.events.HomeAction
import home.events.HomeViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs.AppPreferences

@AndroidEntryPoint
class ComposeHostActivity : Hilt_ComposeHostActivity() {

	private lateinit var mainViewModel: HomeViewModel
	/**
	 * Position of the intent deeplink in the stored list; stays 1 when there is no match.
	 */
	private var selectedIndex = 1
	private var deeplink = ""

	/**
	 * Applies the window insets as margins, keeping the top edge flush
	 */
	override fun applyInsetMargins(insets: Insets, params: ViewGroup.MarginLayoutParams): ViewGroup.MarginLayoutParams {
		params?.apply {
			topMargin = 0
			bottomMargin = insets.bottom
			leftMargin = insets.left
			rightMargin = insets.right
		}
		return params
	}

	override fun getLayoutResId() = R.layout.activity_compose_host

	/**
	 * A blank deeplink falls back to 1. A non-blank one returns selectedIndex, which is still 1
	 * when the deeplink was not in the list.
	 */
	override fun getSelectedMenuId() = if (deeplink.trim { it <= ' ' }.isNotEmpty()) selectedIndex else 1

	override fun onCreate(savedInstanceState: Bundle?) {
		enableEdgeToEdge()
		super.onCreate(savedInstanceState)

		mainViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)

		val layout = findViewById<ConstraintLayout>(R.id.compose_root)

		var bottomNavPlacements = arrayListOf<String>()
		val screens = AppPreferences.getBottomNavScreenDeeplinks()
		if (!screens.isNullOrEmpty()) {
			// Turns a stored value such as "[home, offers]" into [home, offers]. Brackets and all
			// whitespace are removed, the rest is split on commas, and trailing empty entries left
			// by a closing comma are dropped.
			var updatedScreens = screens.replace("[", "")
			updatedScreens = updatedScreens.replace("]", "")
			updatedScreens = updatedScreens.replace("\\s".toRegex(), "")
			bottomNavPlacements = ArrayList(updatedScreens.split(",").dropLastWhile { it.isEmpty() })
		}

		deeplink = intent.getStringExtra(getString(R.string.nav_deeplink)) ?: ""
		// Example: with [home, offers] and deeplink offers, selectedIndex becomes 1 and the bar is
		// shown.
		if (deeplink.trim { it <= ' ' }.isNotEmpty() && bottomNavPlacements.isNotEmpty() && bottomNavPlacements.contains(deeplink)) {
			selectedIndex = bottomNavPlacements.indexOf(deeplink)
			findViewById<View>(R.id.navigation_view).visibility = View.VISIBLE
		} else {
			findViewById<View>(R.id.navigation_view).visibility = View.GONE
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	override fun onMessageEvent(event: EventBusMessage) {
		when (event.type) {
			MessageType.DO_LOGOUT -> performLogout()
			// Logout and login both send the same AuthenticationChange action; other message types
			// are ignored.
			MessageType.LOGOUT -> {
				mainViewModel.dispatch(HomeAction.AuthenticationChange())
			}
			MessageType.LOGIN_SUCCESS -> {
				mainViewModel.dispatch(HomeAction.AuthenticationChange())
			}
			else -> {}
		}
	}

	override fun onResume() {
		super.onResume()

		val composeView = findViewById<ComposeView>(R.id.compose_host)
		// Content is set again on each resume, and the composition is disposed when the view
		// tree's lifecycle is destroyed.
		composeView?.apply {
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent { ComposeLambdas.hostFunctionLambda(currentComposer, 0) }
		}
	}
}
