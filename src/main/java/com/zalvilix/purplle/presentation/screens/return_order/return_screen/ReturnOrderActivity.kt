package com.zalvilix.purplle.presentation.screens.return_order.return_screen

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import com.zalvilix.purplle.activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import returnorder.navigation.ReturnRootNavigation
import theme.AppTheme

/**
 * The return screen that the web pages and the unused-products sheet open: the return journey
 * (ReturnRootNavigation), which reads the order, shipment and product from this intent's extras.
 */
@AndroidEntryPoint
class ReturnOrderActivity : Hilt_ReturnOrderActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(false) {
                ReturnRootNavigation(navController = rememberNavController())
            }
        }
    }

    // The journey's home button: back to the main screen, closing the return screens above it.
    fun navigateToMainActivity() {
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }
}
