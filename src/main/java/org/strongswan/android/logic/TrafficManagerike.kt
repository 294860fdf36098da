/*
 * Reports device-wide receive and send speeds and running totals to listener on the main thread,
 * first immediately, then five seconds later, then once per second while the VPN is reported
 * active or until stop clears the handler.
 */
package org.strongswan.android.logic

import android.os.Handler
import android.os.Looper

import com.seldatec.base.VPNHawaManager

object TrafficManagerike {
    var listener: TrafficListener? = null
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private const val interval = 5

    fun start() {
        // Removing pending callbacks first stops an earlier loop, so a second start leaves one
        // loop with totals reset to zero.
        handler.removeCallbacksAndMessages(null)
        val traffic = Traffic()
        listener?.onSpeed(
            traffic.getRxSpeed(interval), traffic.getTotalRx(), traffic.getTxSpeed(interval),
            traffic.getTotalTx()
        )

        // Keeps reporting while the VPN stays active
        handler.postDelayed(object : Runnable {
            var seconds = interval // seconds since the last sample: 5 at first, then 1
            override fun run() {
                if (VPNHawaManager.isVPNActive()) {
                    listener?.onSpeed(
                        traffic.getRxSpeed(seconds), traffic.getTotalRx(), traffic.getTxSpeed(
                            seconds
                        ), traffic.getTotalTx()
                    )
                    // Later runs come one second apart, so speed is per second: 4000 bytes over
                    // the first 5 s shows 800 B.
                    seconds = 1
                    handler.postDelayed(this, 1000)
                }
            }
        }, (1000 * interval).toLong())
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
    }
}
