package org.strongswan.android.logic

import android.net.TrafficStats
import android.text.format.Formatter

import com.android.support.SupportApplication

/**
 * Tracks device-wide traffic counted from the moment this instance was created.
 */
class Traffic {

    private var total_tx_bytes = 0L
    private var total_rx_bytes = 0L
    private var total_tx = 0L
    private var total_rx = 0L

    /**
     * Baselines start here, so the first speed call measures only traffic since construction.
     */
    init {
        total_tx_bytes = TrafficStats.getTotalTxBytes()
        total_rx_bytes = TrafficStats.getTotalRxBytes()
    }


    /**
     * Divides the bytes received since the last call by interval. For example, 50000 bytes with
     * interval 5 formats 10000. Interval must not be zero.
     */
    fun getRxSpeed(interval: Int): String {
        val now = TrafficStats.getTotalRxBytes() // read once, so no bytes fall between two reads
        val speed = now - total_rx_bytes
        total_rx += speed
        total_rx_bytes = now
        return Formatter.formatFileSize(
            SupportApplication.getApplication(),
            speed / interval
        )
    }

    /**
     * Counts only deltas already gathered by getRxSpeed, so call that first to include the latest
     * period.
     */
    fun getTotalRx(): String {
        return Formatter.formatFileSize(SupportApplication.getApplication(), total_rx)
    }

    fun getTotalTx(): String {
        return Formatter.formatFileSize(SupportApplication.getApplication(), total_tx)
    }

    fun getTxSpeed(interval: Int): String {
        val now = TrafficStats.getTotalTxBytes() // read once, so no bytes fall between two reads
        val speed = now - total_tx_bytes
        total_tx += speed
        total_tx_bytes = now

        return Formatter.formatFileSize(
            SupportApplication.getApplication(),
            speed / interval
        )
    }
}
