/*
 * Listens for MediaDrm events and appends each event type, as its decimal string, to the
 * caller-owned list given to the constructor. The caller then reads the accumulated events from
 * that same list.
 */
package com.renvelia.devicefingerprint.datacollectors

import android.media.MediaDrm
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`
import java.util.ArrayList

internal class MediaDrmEventCollector(private val events: ArrayList<String>) : MediaDrm.OnEventListener {

    override fun onEvent(mediaDrm: MediaDrm, sessionId: ByteArray?, eventType: Int, extra: Int, data: ByteArray?) {
        `Deobfuscator$devicefingerprint$Release`.getString(-24944232392920L)
        events.add(eventType.toString())
    }
}
