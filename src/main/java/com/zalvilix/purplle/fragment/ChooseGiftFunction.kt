/*
 * One function object serves two callers, chosen by kind. With kind 0 it takes a Boolean and
 * switches the gift fragment's action button between an enabled purple style and a disabled
 * outlined style, returning Unit. With any other kind it takes a Context and returns a new
 * TextureView wired to the given ExoPlayer. The source and argument casts must match the kind, or
 * they throw ClassCastException.
 */
package com.zalvilix.purplle.fragment

import android.content.Context
import android.view.TextureView
import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.ExoPlayer
import app.returnorder.components.VideoSurfaceListener
import com.zalvilix.purplle.R
import com.zalvilix.purpllebase.util.KeyboardUtils

class ChooseGiftFunction(
    val source: Any,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(invokeObj: Any?): Any? {
        when (kind) {
            0 -> {
                val chooseGiftFragment = source as ChooseGiftFragment
                // True enables the button and colours it. False restyles it with a rounded,
                // bordered drawable built from dimension and colour resources, then disables it.
                if (invokeObj as Boolean) {
                    val chooseGiftFragment2 = chooseGiftFragment
                    val fragmentChooseGiftBinding = chooseGiftFragment2.binding
                    fragmentChooseGiftBinding.actionButton.isEnabled = true
                    fragmentChooseGiftBinding.actionButton.background = chooseGiftFragment2.requireContext().resources.getDrawable(R.drawable.button_rounded_solid_purple)
                    fragmentChooseGiftBinding.actionButton.setTextColor(chooseGiftFragment2.requireContext().resources.getColor(R.color.white))
                } else {
                    val chooseGiftFragment3 = chooseGiftFragment
                    val fragmentChooseGiftBinding2 = chooseGiftFragment3.binding
                    val radius = chooseGiftFragment3.requireContext().resources.getDimension(R.dimen._8dp)
                    val strokeWidth = chooseGiftFragment3.requireContext().resources.getDimension(R.dimen._1dp)
                    val strokeColor = ContextCompat.getColor(chooseGiftFragment3.requireContext(), R.color.elite_pro_border_disabled)
                    val solidColor = ContextCompat.getColor(chooseGiftFragment3.requireContext(), R.color.elite_pro_button_disabled)
                    fragmentChooseGiftBinding2.actionButton.background = KeyboardUtils.createRoundedBackground(radius, strokeWidth, strokeColor, solidColor)
                    fragmentChooseGiftBinding2.actionButton.setTextColor(chooseGiftFragment3.requireContext().resources.getColor(R.color.variant_border_color))
                    fragmentChooseGiftBinding2.actionButton.isEnabled = false
                }
                return Unit
            }
            else -> {
                val exoPlayer = source as ExoPlayer
                val context = invokeObj as Context
                // VideoSurfaceListener is handed the player so the view's surface events can reach
                // it, and each call returns a fresh view.
                val textureView = TextureView(context)
                textureView.surfaceTextureListener = VideoSurfaceListener(exoPlayer)
                return textureView
            }
        }
    }
}
