/*
 * Hosts the home screen: onCreate turns on edge-to-edge drawing, gets HomeViewModel from
 * ViewModelProvider and shows ComposeContent inside AppTheme. onMessageEvent takes EventBusMessage
 * posts on the main thread. Login success and logout tell the view model that authentication
 * changed, a DO_LOGOUT message calls performLogout, and every other type is ignored.
 */
package com.zalvilix.purplle.domain.usecases.home

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import com.zalvilix.purpllebase.model.EventBusMessage
import dagger.hilt.android.AndroidEntryPoint
import home.events.HomeAction
import home.events.HomeViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.query.ComposeContent
import theme.AppTheme

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {

    /**
     * Read by onMessageEvent, so an event arriving before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainViewModel: HomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        mainViewModel = ViewModelProvider(this)[HomeViewModel::class.java]

        setContent {
            AppTheme(false, ComposeContent())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public override fun onMessageEvent(event: EventBusMessage) {
        when (event.type) {
            EventBusMessage.MessageType.LOGIN_SUCCESS,
            EventBusMessage.MessageType.LOGOUT -> mainViewModel.dispatch(HomeAction.AuthenticationChange())
            EventBusMessage.MessageType.DO_LOGOUT -> performLogout()
            else -> {}
        }
    }
}
