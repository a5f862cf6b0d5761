package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.media.AudioManager

/** The audio mode (AudioManager.MODE_*): in a call or in communication while a call runs. */
class VoiceCallModeCollector(private val context: Context) {
    fun getVoiceCallMode(): Int? = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?)?.mode
}
