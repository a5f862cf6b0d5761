package com.zalvilix.purplle.presentation.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.flags.WidgetViewModel
import com.zalvilix.purplle.model.videoCom.VideoDetail
import com.zalvilix.purplle.model.videoCom.basicInfo.ProductDetailsModel
import com.zalvilix.purplle.utils.Util
import galbenix.BsProductInfoModalSheet

/** The video page's product sheet: shows the product of "product_details_model" for "video_detail". */
class BsBottomSheetDialog : Hilt_BsBottomSheetDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val detail = arguments?.getParcelable<VideoDetail>("video_detail")
        val model = arguments?.getParcelable<ProductDetailsModel>("product_details_model")
        return ComposeView(requireContext()).apply {
            setContent {
                // The same view model as the widget page's host: it adds to the cart and tracks the events.
                val viewModel = hiltViewModel<WidgetViewModel>()
                BsProductInfoModalSheet(
                    onDismiss = { dismiss() },
                    detail = detail,
                    model = model,
                    productDetailClick = { deepLink -> Util.openDeeplink(context, deepLink) },
                    galbeNixAction = viewModel::onAction,
                    onEvents = viewModel::onEvent
                )
            }
        }
    }
}
