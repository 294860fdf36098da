/*
 * A single callback carrying received and sent speeds and totals as display strings.
 */
package com.wireguard.config

/**
 * Receives the tunnel traffic figures, formatted: speeds per second and totals since start.
 */
interface TrafficListener {
    fun onSpeed(rxSpeed: String, totalRx: String, txSpeed: String, totalTx: String)
}
