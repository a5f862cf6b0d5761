/*
 * Records network transfer timing into the shared VideoPlayerManager for the data source it is
 * attached to. Non-network transfers are ignored throughout. firstTransferTimeMs takes the time of
 * whichever network open happens first. firstBytesTimeMs marks when the running byte total first
 * passes 64 KiB. Nothing here resets these fields.
 */
package app.playback

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener

class TransferTracker(private val manager: VideoPlayerManager) :
    TransferListener {
    /**
     * Both initializing and start write the same field only while it is 0, so the earlier of the
     * two wins.
     */
    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        if (isNetwork) {
            if (manager.firstTransferTimeMs == 0L) {
                manager.firstTransferTimeMs = System.currentTimeMillis()
            }
        }
    }


    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        if (isNetwork) {
            if (manager.firstTransferTimeMs == 0L) {
                manager.firstTransferTimeMs = System.currentTimeMillis()
            }
        }
    }


    override fun onBytesTransferred(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean,
        bytesTransferred: Int,
    ) {
        if (isNetwork) {
            // The total keeps adding up across every network request for the manager's lifetime,
            // not per video.
            manager.bytesTransferred += bytesTransferred

            val total = manager.bytesTransferred

            // The threshold is 64 * 1024 = 65,536 bytes and must be exceeded. For example, with
            // 32,768-byte chunks the total is 65,536 after two chunks and nothing is set; the
            // third chunk brings it to 98,304 and stamps the time.
            if (manager.firstBytesTimeMs == 0L && total > 64 * 1024) {
                manager.firstBytesTimeMs = System.currentTimeMillis()
            }
        }
    }


    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
    }
}
