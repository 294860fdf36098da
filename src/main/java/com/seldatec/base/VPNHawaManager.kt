/*
 * Routes VPN connect and disconnect requests to protocol clients, creating each client by
 * reflection from its type code and caching it. Every created client reports through one shared
 * listener, which records the connection state as an integer and forwards the event to a single
 * optional ConnectListener. connect remembers the last server, so disconnect can find the client
 * of the same type. removeNotification picks its client from a saved setting instead. The three
 * permission helpers ask the platform for VPN consent from the current activity and differ only in
 * request code.
 */
package com.seldatec.base

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.util.ArrayMap
import android.util.Log
import com.android.support.Logger
import com.android.support.activity.ActivityStack
import com.seldatec.base.model.VpnHawaServerNodeModel
import com.seldatec.base.settings.AppHawaSettings
import com.seldatec.base.utils.LogHawaUtils
import java.net.NetworkInterface

/**
 * vpn 主入口
 * 1.连接 openvpn wireguard ikev2
 * 2.断开
 * 3.连接状态(连接中,已连接,断开,失败)
 * 4.vpn权限申请
 */

object VPNHawaManager: StateHawaListener() {

    //服务器
    private var mConnectedServer: VpnHawaServerNodeModel? = null

    /**
     * Only one listener is kept, so adding another replaces the previous one.
     */
    private var mConnectListener: ConnectListener? = null

    //客户端缓存
    private val clients = ArrayMap<Int, Client>()

    // 0 已连接, 1 断开, 2 连接中, -1 失败
    private var state = 1

    /**
     * Each event is forwarded before state is updated, so a listener that calls isVPNActive from
     * onConnected still sees the old state and gets false.
     */
    private val mStateListener = object : StateHawaListener() {
        override fun onConnected() {
            mConnectListener?.onConnected()
            state = 0
        }

        override fun onConnecting() {
            mConnectListener?.onConnecting()
            state = 2
        }

        override fun onDisconnected() {
            mConnectListener?.onDisconnect()
            state = 1
        }

        override fun onFail() {
            mConnectListener?.onFailed()
            state = -1
        }
    }


    /**
     * Creates and caches all three clients up front, IKEv2 first. A type whose class fails to load
     * is left out, and connect tries it again.
     */
    fun init(){
        loadClient(2)
        loadClient(1)
        loadClient(0)
    }

    fun addConnectListener(listener: ConnectListener) {
        mConnectListener = listener
    }

    fun removeConnectListener() {
        mConnectListener = null
    }

    /**
     * The server is stored even when its type is null or no client loads, so a later disconnect
     * looks up that type and does nothing.
     */
    fun connect(server: VpnHawaServerNodeModel) {
        synchronized(this) {
            server.type?.let {
                val client: Client? = loadClient(it)
                client?.connect(server)
            }
            mConnectedServer = server
        }
    }

    fun disconnect(){
        synchronized(this){
            mConnectedServer?.let {
                // Looks only in the cache and never loads a client, so a type that never loaded is
                // skipped.
                val client: Client? = clients.get(it.type)
                client?.disconnect()
            }
        }
    }

    /**
     * Both the listener-reported state and a live tun or ppp0 interface are required, so a tunnel
     * left by another app alone is not enough.
     */
    fun isVPNActive(): Boolean {
        return state == 0
                && VPNHawaManager.isDeviceVPNActive()
    }

    fun isDeviceVPNActive(): Boolean {
        var success = false
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            if (networkInterfaces != null) {
                val interfaces = networkInterfaces.toList()
                for (ni in interfaces) {
                    // Interfaces that are down or have no addresses cannot be carrying a tunnel.
                    if (!ni.isUp || ni.interfaceAddresses.size == 0) {
                        continue
                    }
                    Log.d("TUN", "tun -> " + ni.name)
                    val name = ni.name
                    if (name != null && (name.startsWith("tun") || name.startsWith("ppp0"))) {
                        success = true
                        break
                    }
                }
            }

        } catch (e: Throwable) {
            // Any error while listing interfaces leaves the result false.
            Logger.e("VPNManager", "api request exception!!!", e)
            e.printStackTrace()
        }
        return success
    }

    /**
     * Returns true only when consent is already granted. False means either no current activity or
     * a consent screen launched with request code 999, whose answer arrives in that activity's
     * onActivityResult.
     */
    fun autoConnectAuth():Boolean{
       val activity = ActivityStack.instance.currentActivity
        if (activity != null) {
            val prepare = VpnService.prepare(activity)
            if (prepare != null) {
                activity.startActivityForResult(prepare, 999)
                return false
            }
            return true
        }
        return false
    }

    fun connectAuth(): Boolean {
        val activity = ActivityStack.instance.currentActivity
        if (activity != null) {
            val prepare = VpnService.prepare(activity)
            if (prepare != null) {
                activity.startActivityForResult(prepare, 666)
                return false
            }
            return true
        }
        return false
    }


    fun connectNavigationAuth():Boolean{
        val activity = ActivityStack.instance.currentActivity
        if (activity != null) {
            val prepare = VpnService.prepare(activity)
            if (prepare != null) {
                activity.startActivityForResult(prepare, 555)
                return false
            }
            return true
        }
        return false
    }

    fun removeNotification(){
        LogHawaUtils.e("DisconnectRecevier====removeNotification》》》》"+mConnectedServer+">>>>"+AppHawaSettings.convpntype)
        // The type comes from the saved setting, not from mConnectedServer, which is logged above
        // only for comparison.
        val client: Client? = clients.get(AppHawaSettings.convpntype)
        client?.stopForeground()
    }

    interface ConnectListener {

        /**
         * 连接成功
         */
        fun onConnected()

        /**
         * 连接中
         */
        fun onConnecting()

        /**
         * 连接失败
         */
        fun onFailed()

        /**
         * 连接断开
         */
        fun onDisconnect()
    }

    /**
     * Returns the cached client or tries to build it from its class name. An unknown type, a
     * missing class or a failed instantiation gives null and caches nothing, so later calls try
     * again.
     */
    private fun loadClient(type: Int): Client? {
        Logger.e("VPNManager==loadClient==connect===" + type)
        var client = clients.get(type)
        if (client != null) {
            return client
        }
        var clientName: String? = null
        when (type) {
            0 -> {
                clientName = "de.blinkt.openvpn.OPClient"
            }
            1 -> {
                clientName = "com.wireguard.WGClient"
            }
            2 -> {
                clientName = "org.strongswan.android.logic.IKEV2Client"
            }
        }
        if (clientName != null) {
            try {
                // as? gives null when the loaded class is not a Client, and that case is not
                // cached.
                client = Class.forName(clientName).newInstance() as? Client
                if (client != null) {
                    client.setStateListener(mStateListener)
                    clients.put(type, client)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return client
    }


}
