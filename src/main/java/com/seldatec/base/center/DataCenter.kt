/*
 * Measures the latency of a list of servers in parallel with at most six worker threads, storing
 * each result on its server and in a setting.
 */
package com.seldatec.base.center

import com.android.support.Logger
import com.seldatec.base.model.VpnHawaServerNodeModel
import com.seldatec.base.settings.AppHawaSettings
import com.seldatec.base.utils.LogHawaUtils
import com.seldatec.base.utils.Ping
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

object DataCenter {

    const val TAG = "DataCenter"

    @Throws(InterruptedException::class)
    fun pingServers(servers: List<VpnHawaServerNodeModel>) {
        var index = -1
        val lock = Object()
        val count = servers.size
        val latch = CountDownLatch(count)
        val threadCount = if (count > 6) 6 else count
        for (i in 1..threadCount) {
            thread(name = "ping-$i") {
                while (true) {
                    // The shared counter hands out each index exactly once. For example, with 10
                    // servers and 6 threads, each thread keeps taking indices until it draws 10 or
                    // more.
                    val inc = synchronized(lock) {
                        index += 1
                        index
                    }
                    if (inc >= count) {
                        break
                    }
                    pingServer(servers[inc])
                    latch.countDown()
                   LogHawaUtils.d(TAG+"  count down latch count->${latch.count}")
                }
            }
        }
        // Blocks until every server is pinged. With an empty list the latch starts at zero, no
        // thread starts, and this returns at once.
        latch.await()
        Logger.d(TAG, "ping server over~ ")
    }

    fun pingServer(s: VpnHawaServerNodeModel) {
        s.timeOut = Ping.ping(s.host).toInt()
        // Overwritten by every ping, so it holds whichever server finished last.
        AppHawaSettings.ping = s.timeOut.toString()
        LogHawaUtils.d(TAG+"    ping server=${s.host} time=${s.timeOut} ms thread="+Thread.currentThread())
    }


}
