/*
 * Drives one connection through the state in conState. A click, the first server list's
 * auto-connect, a server pick or a navigation row calls startConnect. startConnect marks the state
 * as connecting, records pendingServer and asks the view model for node parameters. The report007
 * observer hands the answer to onConnectParams, which either stops at the free-time check or
 * stores the parameters and calls VPNHawaManager.connect. VPNHawaManager's callbacks then set
 * conState on the UI thread and redraw through showState. A switch stores switchServer and
 * disconnects, and onDisconnect starts the next connect. The navigation rows load from the network
 * into Room and fall back to Room when offline or on failure.
 */
package com.seldatec.supervpn.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging
import com.seldatec.base.VPNHawaManager
import com.seldatec.base.analytics.HawaApiReportHelper
import com.seldatec.base.model.NavigationF1DataModel
import com.seldatec.base.model.OperationModelData
import com.seldatec.base.model.VpnHawaServerNodeModel
import com.seldatec.base.notification.NotificationHawaAlarm
import com.seldatec.base.room.Room
import com.seldatec.base.settings.AppHawaSettings
import com.seldatec.base.viewhawamodel.HawaViewModel
import com.seldatec.supervpn.R
import com.seldatec.supervpn.databinding.ActivitySwiftHomeConnectBinding
import com.seldatec.supervpn.ui.adapter.NavigationNodeListAdapter
import com.seldatec.supervpn.ui.base.BaseHawaActivity
import com.seldatec.supervpn.ui.dialog.HwaGuideBugVipDialog
import com.seldatec.supervpn.ui.fragment.HawaServerPageViewPageActivity
import com.seldatec.supervpn.util.FirebaseUtils
import com.seldatec.supervpn.util.HawaGooglePlayHelper
import com.seldatec.supervpn.util.NetUtils
import com.seldatec.supervpn.util.PermissionUtils
import com.wireguard.config.TrafficManageriWG
import org.strongswan.android.logic.TrafficManagerike
import java.util.Calendar

/**
 * The main screen: connects and disconnects the chosen server, shows the state, time and speeds,
 * and holds the navigation sheet of sites and nodes.
 */
class HomeConHawaVpnActivity : BaseHawaActivity<ActivitySwiftHomeConnectBinding>(),
    VPNHawaManager.ConnectListener, com.wireguard.config.TrafficListener,
    org.strongswan.android.logic.TrafficListener, HawaGooglePlayHelper.ClickNotiLaunchApp {

    /**
     * Told when a navigation node's connect ends, with the list index of that node.
     */
    interface OnConnectStateListener {
        /**
         * isConnect is true after onConnected and false after a failure, a plain disconnect or a
         * refused navigation connect; position is the index into the list last shown.
         */
        fun onConnectState(isConnect: Boolean?, position: Int)
    }

    companion object {
        /**
         * Request codes for startActivityForResult, matched in onActivityResult.
         */
        private const val REQUEST_SERVER = 100
        private const val REQUEST_FLOW_SIGN = 200
        private const val PERMISSION_GUIDE_MAX = 3
        /**
         * One day in milliseconds, 86,400,000. It spaces out the permission guide and rounds VIP
         * days in showVip.
         */
        private const val DAY = 24 * 60 * 60 * 1000L
        // The local reminder goes off this long after a disconnect.
        private const val NOTIFICATION_DELAY = 60 * 60 * 1000L
    }

    private lateinit var hawaViewModel: HawaViewModel
    private lateinit var navAdapter: NavigationNodeListAdapter
    private lateinit var navBehavior: BottomSheetBehavior<RelativeLayout>
    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    private var mConnectStateListener: OnConnectStateListener? = null
    private var guideBugVipDialog: HwaGuideBugVipDialog? = null

    /**
     * The server shown on the main card. chooseServer sets it from the stored id or the first
     * server, and it stays null until a list arrives.
     */
    private var mSelectServer: VpnHawaServerNodeModel? = null
    // The server whose connect parameters were asked for, null when no connect is pending.
    private var pendingServer: VpnHawaServerNodeModel? = null
    // The server to connect once the current connection is down (a switch).
    private var switchServer: VpnHawaServerNodeModel? = null
    /**
     * Replaced as a whole by showNavigationList, so navPosition indexes into the copy currently
     * shown.
     */
    private var mNavList: MutableList<NavigationF1DataModel> = ArrayList()
    // Index in mNavList of the node row being connected through, -1 for none.
    private var navPosition = -1

    // 0 connected, 1 disconnected, 2 connecting, -1 failed (as VPNHawaManager counts)
    private var conState = 1
    /**
     * Makes the auto-connect check run only for the first server list this activity receives.
     */
    private var autoChecked = false
    /**
     * Limits the run-out page to one opening per activity instance, even though the flow is
     * fetched again after every user info answer.
     */
    private var flowRunOutShown = false

    override fun getLayoutId(): Int {
        return R.layout.activity_swift_home_connect
    }

    fun setOnConnectStateListener(listener: OnConnectStateListener) {
        mConnectStateListener = listener
    }

    override fun setupView(savedInstanceState: Bundle?) {
        hawaViewModel = ViewModelProvider(this).get(HawaViewModel::class.java)
        // When a tunnel is already up as the screen is built, it starts in the connected state, so
        // the first click disconnects.
        if (VPNHawaManager.isVPNActive()) {
            conState = 0
        }

        binding.swiftHomeSettingImg.setOnClickListener {
            startActivity(Intent(this, ActivitySwiftVPNSetting::class.java))
        }
        binding.reSwiftConnectSwitch.setOnClickListener { onConnectClick() }
        binding.linCon.setOnClickListener { onConnectClick() }
        // Does nothing until a server has been chosen. isActive tells the picker whether a
        // connection is up.
        binding.swiftHomeServerBtn.setOnClickListener {
            mSelectServer?.let {
                val intent = Intent(this, HawaServerPageViewPageActivity::class.java)
                intent.putExtra("server", it)
                intent.putExtra("isActive", conState == 0)
                startActivityForResult(intent, REQUEST_SERVER)
            }
        }
        binding.swiftHomeBugvipBtn.setOnClickListener { toBugVip("main_page") }
        binding.swiftConnectFreeDays.setOnClickListener {
            HawaApiReportHelper.get().reportEventClickMainFlow()
            // Called for its side effect only: on a new day it drops the claim flag and stored
            // cards before the panel opens. The returned value is ignored.
            isFlowClaimDue()
            toFlowSign("main_page")
        }
        // Hides the retry view and fetches the list again; the getCountryServiceData observer
        // shows the view again if this fetch also fails while no server is selected.
        binding.includeTryAgain.setOnClickListener {
            binding.includeTryAgain.visibility = View.GONE
            hawaViewModel.getCountryServiceList()
        }

        // navigation sheet
        navBehavior = BottomSheetBehavior.from<RelativeLayout>(binding.hawaHomeNavigationMyrelative)
        binding.hawaHomeNavigationMyrelative.setBehavior(navBehavior)
        // Tapping the title toggles the sheet, and only the expand is reported.
        binding.hawaNavigationTopTitle.setOnClickListener {
            if (navBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                navBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                navBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                HawaApiReportHelper.get().reportShowNavTotal()
            }
        }
        // The same button disconnects when connected and otherwise goes through the regular
        // connect path.
        binding.hawaNavigationConBtn.setOnClickListener {
            if (conState == 0) {
                HawaApiReportHelper.get().reportClickNavDisconnect()
                userDisconnect()
            } else {
                HawaApiReportHelper.get().reportClickNavConnect()
                onConnectClick()
            }
        }
        // The adapter starts with the empty list; showNavigationList later swaps in the loaded
        // rows.
        navAdapter = NavigationNodeListAdapter(this, this)
        navAdapter.setProductList(mNavList)
        navAdapter.setmClickListener { _, position -> onNavigationItemClick(position) }
        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.mRecyclerView.adapter = navAdapter
        binding.layoutRefresh.setOnRefreshListener { loadNavigationList() }

        // Registers this screen as the global notification-launch handler; onDestroy clears it
        // only if it still points here.
        HawaGooglePlayHelper.mClickNotiLaunchApp = this
        // Draws the initial state, which may be connected from the check above, and the VIP card
        // before any data arrives.
        showState()
        showVip()
    }

    override fun setupData() {
        // loadData runs on both success and error, so a failed token request still loads servers
        // and navigation. On success, the user id, token, VIP state and nickname are stored first.
        hawaViewModel.getSwiftTokenUserData.observe(this) { resource ->
            if (resource.isSuccessful()) {
                resource.data?.let {
                    AppHawaSettings.userid = it.userId
                    AppHawaSettings.accessToken = it.accessToken
                    AppHawaSettings.vipState = it.vipStatus
                    AppHawaSettings.appFreeONETime = it.appFreeTrialOneTime
                    AppHawaSettings.nick = it.nickname
                }
                loadData()
            } else if (resource.isError()) {
                loadData()
            }
        }
        // Loading emissions are skipped. A non-empty list picks the server; an empty or failed
        // list shows the retry view only when no server is chosen yet, so a cached choice keeps
        // the card.
        hawaViewModel.getCountryServiceData.observe(this) { resource ->
            if (resource == null || resource.isLoading()) return@observe
            val list = resource.data
            if (resource.isSuccessful() && !list.isNullOrEmpty()) {
                binding.includeTryAgain.visibility = View.GONE
                chooseServer(list)
            } else if (mSelectServer == null) {
                binding.includeTryAgain.visibility = View.VISIBLE
            }
        }
        // The server picker keeps the list in Room; it stands in while the network list is missing.
        hawaViewModel.loadFastServerList().observe(this) { list ->
            if (mSelectServer == null && !list.isNullOrEmpty()) {
                // Only fills an empty selection, so a later network list is never overridden by
                // this cached one.
                chooseServer(list)
            }
        }
        // An answer counts only while pendingServer is set. It is cleared before handling, so a
        // repeated emission cannot connect twice. A failure stores the reason as code and message,
        // for example 500 and "timeout" give "500>>timeout", then runs onFailed.
        hawaViewModel.report007UserSelectSwiftServiceData.observe(this) { resource ->
            val server = pendingServer ?: return@observe
            if (resource.isLoading()) return@observe
            pendingServer = null
            val data = resource.data
            if (resource.isSuccessful() && data != null) {
                onConnectParams(server, data)
            } else {
                AppHawaSettings.convpnfailreason = "" + resource.code + ">>" + resource.message
                onFailed()
                Toast.makeText(this, R.string.hawa_try_again_btn, Toast.LENGTH_LONG).show()
            }
        }
        // User info refreshes VIP state, expiry and free counts, then redraws the VIP card; the
        // flow request that follows fires even when this answer fails.
        hawaViewModel.userSwiftinfo007Data.observe(this) { resource ->
            if (resource.isSuccessful()) {
                resource.data?.let {
                    AppHawaSettings.vipState = it.vipStatus
                    AppHawaSettings.vipTime = it.expiryTimeMillis
                    AppHawaSettings.freeTimes = it.freeTrialCnt
                    AppHawaSettings.appFreeTimes = it.appFreeTrialCnt
                    AppHawaSettings.appFreeONETime = it.appFreeTrialOneTime
                    AppHawaSettings.userid = it.userId
                    showVip()
                }
            }
            // The flow check below reads the VIP state, so the flow is asked for once it is in.
            if (!resource.isLoading()) hawaViewModel.userFlowRemain()
        }
        // A remaining flow of 250 is stored as 250 and as the text "250MB". At 0 or below, a user
        // who is not VIP gets the run-out page once per activity.
        hawaViewModel.userFlowRemainData.observe(this) { resource ->
            if (resource.isSuccessful()) {
                resource.data?.flow?.let { flow ->
                    AppHawaSettings.userRemainFlow = flow
                    AppHawaSettings.userTotalFlow = "${flow}MB"
                    showVip()
                    if (flow <= 0 && AppHawaSettings.vipState != 1 && !flowRunOutShown) {
                        flowRunOutShown = true
                        HawaApiReportHelper.get().reportEventFlowRunOut()
                        startActivity(Intent(this, HawaBugFlowPage::class.java))
                    }
                }
            }
        }
        // On success the Room rows are replaced, deleted then inserted, before showing them. A
        // failure, or success with no data, falls back to the rows already in Room.
        hawaViewModel.navigationNodeData.observe(this) { resource ->
            if (resource == null || resource.isLoading()) return@observe
            binding.layoutRefresh.isRefreshing = false
            val rows = resource.data
            if (resource.isSuccessful() && rows != null) {
                Room.db.serverDao.deleteNavigationData()
                Room.db.serverDao.insertNavigationData(rows)
                showNavigationList(rows)
            } else {
                loadNavigationFromRoom()
            }
        }
        // Clears the stored behavior list only after the server accepted it, so a failed report is
        // sent again by the next loadData.
        hawaViewModel.reportUserBehaviorData.observe(this) { resource ->
            if (resource != null && resource.isSuccessful()) {
                AppHawaSettings.deleteDataList()
            }
        }

        FirebaseUtils.getFirebaseDomain(this)
        FirebaseUtils.getFirebasePush(this)
        // Without a token, one is requested with the advertising id and the AppsFlyer id, and the
        // token observer then calls loadData; with a token, data loads at once.
        if (TextUtils.isEmpty(AppHawaSettings.accessToken)) {
            hawaViewModel.getSwiftUserTokenInfo(AppHawaSettings.adid, AppsFlyerLib.getInstance().getAppsFlyerUID(this))
        } else {
            loadData()
        }
        checkPermissionGuide()
    }

    /**
     * Shows the no-network banner when offline, then fetches servers, user info and navigation. It
     * also sends the messaging token once Firebase supplies it, and reports stored behavior data
     * when there is any.
     */
    private fun loadData() {
        binding.includeNowork.visibility = if (NetUtils.isNetworkConnected(this)) View.GONE else View.VISIBLE
        hawaViewModel.getCountryServiceList()
        hawaViewModel.useSwiftrInfo()
        loadNavigationList()
        FirebaseMessaging.getInstance().token.addOnSuccessListener { hawaViewModel.updateFcmToken(it) }
        val dataList = AppHawaSettings.getDataList()
        if (dataList.isNotEmpty()) {
            hawaViewModel.userBehaviorDataReport(dataList)
        }
    }

    /**
     * Listeners are set on every resume. Each traffic manager holds one listener, so the last
     * resumed screen receives speed updates.
     */
    override fun onResume() {
        super.onResume()
        VPNHawaManager.addConnectListener(this)
        TrafficManageriWG.listener = this
        TrafficManagerike.listener = this
        binding.includeNowork.visibility = if (NetUtils.isNetworkConnected(this)) View.GONE else View.VISIBLE
        showVip()
    }

    /**
     * Each global reference is cleared only if it still points here, so another instance that
     * registered later keeps its registration.
     */
    override fun onDestroy() {
        if (HawaGooglePlayHelper.mClickNotiLaunchApp === this) {
            HawaGooglePlayHelper.mClickNotiLaunchApp = null
        }
        if (TrafficManageriWG.listener === this) {
            TrafficManageriWG.listener = null
        }
        if (TrafficManagerike.listener === this) {
            TrafficManagerike.listener = null
        }
        guideBugVipDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * The permission guide opens at most PERMISSION_GUIDE_MAX times, a day apart, while a
     * permission it asks for is missing; with usage access and overlay granted the banner starts.
     */
    private fun checkPermissionGuide() {
        // The banner starts whenever both permissions are held, independent of whether the guide
        // opens below.
        val usage = PermissionUtils.appUsagePermissionCheck(this)
        val overlay = PermissionUtils.commonROMPermissionCheck(this)
        if (usage && overlay) {
            PermissionUtils.startSelectOther(this)
        }
        // A permission counts as missing when battery optimization is not ignored, or when a user
        // whose vipState is 0 lacks usage access or the overlay permission.
        val missing = !PermissionUtils.isIgnoringBatteryOptimizations(this) ||
                (AppHawaSettings.vipState == 0 && (!usage || !overlay))
        val count = AppHawaSettings.permiscount ?: 0
        val now = System.currentTimeMillis()
        // For example, count 0 opens at once. Count 1 with the last showing 23 hours ago waits,
        // and 25 hours ago opens. After the third showing it never opens again. permisshowtime is
        // read only when count is above 0, and count goes above 0 only together with it being set
        // here.
        if (missing && count < PERMISSION_GUIDE_MAX && (count == 0 || now - AppHawaSettings.permisshowtime!! > DAY)) {
            AppHawaSettings.permiscount = count + 1
            AppHawaSettings.permisshowtime = now
            startActivity(Intent(this, HawaPermissionGuideActivity::class.java))
        }
    }

    // ---------------------------------------------------------------- server

    private fun chooseServer(list: List<VpnHawaServerNodeModel>) {
        // Keeps the current choice if it is in the new list, otherwise the stored id, otherwise
        // the first server. The list must not be empty, which every caller checks.
        val id = mSelectServer?.appNodeId ?: AppHawaSettings.selectserverid
        setSelectServer(list.firstOrNull { it.appNodeId == id } ?: list[0])
        // Auto-connect needs autoVpn on, no connection up or in progress, and autoConnectAuth.
        // mSelectServer was set just above, so the non-null assertion holds.
        if (!autoChecked) {
            autoChecked = true
            if (AppHawaSettings.autoVpn && conState != 0 && conState != 2 && VPNHawaManager.autoConnectAuth()) {
                startConnect(mSelectServer!!)
            }
        }
    }

    private fun setSelectServer(server: VpnHawaServerNodeModel) {
        mSelectServer = server
        binding.swiftServerCountryName.text = server.title
        binding.swiftServerNameTwo.text = server.subtitle
        // For example, country code "us" looks for "us.png". The asset is opened and closed to
        // test that it exists, and the remote image is used only when that throws.
        val flag = server.countryCode + ".png"
        if (runCatching { assets.open(flag).close() }.isSuccess) {
            Glide.with(this).load("file:///android_asset/$flag").into(binding.swiftServerFlag)
        } else {
            Glide.with(this).load("https://flags.example/flags/rectangular/$flag").into(binding.swiftServerFlag)
        }
    }

    // ---------------------------------------------------------------- connect

    private fun onConnectClick() {
        // States 2 (connecting) and 0 (connected) are handled first. States 1 and -1 both lead to
        // a new connect, after the network, server and connectAuth checks pass.
        when (conState) {
            2 -> return
            0 -> userDisconnect()
            else -> {
                if (!NetUtils.isNetworkConnected(this)) {
                    Toast.makeText(this, R.string.hawa_user_no_network_tip, Toast.LENGTH_LONG).show()
                    return
                }
                val server = mSelectServer
                if (server == null) {
                    // With no server yet, the list is fetched again instead of connecting; the
                    // user has to click once more after it arrives.
                    hawaViewModel.getCountryServiceList()
                    return
                }
                if (VPNHawaManager.connectAuth()) {
                    startConnect(server)
                }
            }
        }
    }

    private fun userDisconnect() {
        // Records the reason before the disconnect; onDisconnect updates the screen when
        // VPNHawaManager reports the tunnel down.
        AppHawaSettings.disvpntype = "user_click"
        VPNHawaManager.disconnect()
    }

    /**
     * Asks the server for the node's connect parameters; the answer goes to onConnectParams.
     */
    private fun startConnect(server: VpnHawaServerNodeModel) {
        // Setting the connecting state first makes further connect clicks and navigation taps
        // ignore themselves while the request is in flight.
        conState = 2
        showState()
        // Must be set before the request, or the report007 observer would drop the answer.
        pendingServer = server
        // onConnected and onFailed subtract this start time to report how long the attempt took.
        AppHawaSettings.startcontime = System.currentTimeMillis()
        // Missing node ids and types are sent as 0.
        hawaViewModel.reportSwift007UserServiceInfo(server.appNodeId ?: 0, server.smartType ?: 0, 0)
    }

    private fun onConnectParams(server: VpnHawaServerNodeModel, data: OperationModelData) {
        val residue = data.freeTrialTimeResidue
        // For example, vipStatus 0 with residue 0 stops here: the state returns to disconnected,
        // the navigation mark clears and the VIP dialog opens. A null residue, or a VIP user, goes
        // on to connect.
        if (data.vipStatus != 1 && residue != null && residue <= 0) {
            conState = 1
            showState()
            clearNavigationCheck(false)
            HawaApiReportHelper.get().freeUserClickConNoTime()
            showGuideBugVipDialog()
            return
        }
        AppHawaSettings.pw = data.remotePassword
        AppHawaSettings.convpntype = data.channelType
        AppHawaSettings.serverType = data.channelType
        AppHawaSettings.serverName = server.title
        AppHawaSettings.nodeaddress = data.remoteHost ?: ""
        AppHawaSettings.pooo = data.remotePort
        // The node's type, host and port come from the server's answer, since navigation nodes are
        // built with null host and port.
        VPNHawaManager.connect(server.copy(type = data.channelType, host = data.remoteHost, port = data.remotePort))
    }

    private fun showGuideBugVipDialog() {
        // The dialog is built once and reused; its button dismisses it and opens the VIP page with
        // the "main_page_no_time" referrer.
        val dialog = guideBugVipDialog ?: HwaGuideBugVipDialog(this).also {
            it.setmBtnClickListener(object : HwaGuideBugVipDialog.OnBtnClickListener {
                override fun onBtnClick(code: Int) {
                    it.dismiss()
                    toBugVip("main_page_no_time")
                }
            })
            guideBugVipDialog = it
        }
        dialog.show(getString(R.string.hawa_home_no_time_title), getString(R.string.hawa_get_premium),
            getString(R.string.hawa_home_no_time_text), 1)
    }

    private fun toBugVip(referrer: String) {
        val intent = Intent(this, BugVipHawaProductActivity::class.java)
        intent.putExtra("referrer", referrer)
        startActivity(intent)
    }

    private fun toFlowSign(referrer: String) {
        val intent = Intent(this, HawaFlowSignPage::class.java)
        intent.putExtra("referrer", referrer)
        startActivityForResult(intent, REQUEST_FLOW_SIGN)
    }

    /**
     * A claim is due when none was made today. On a new day the stored cards are dropped, so the
     * panel fetches that day's cards.
     */
    private fun isFlowClaimDue(): Boolean {
        // Requires flowClickTime to be set, because the non-null assertion throws otherwise.
        val last = Calendar.getInstance().apply { timeInMillis = AppHawaSettings.flowClickTime!! }
        val now = Calendar.getInstance()
        // Compares calendar days, not a 24-hour span. A click late on day 120 and a check early on
        // day 121 count as different days.
        val today = last.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                last.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
        if (!today) {
            AppHawaSettings.signFlowState = false
            Room.db.serverDao.deleteFlow()
        }
        // True means no claim has been made today, including right after the reset above.
        return !AppHawaSettings.signFlowState
    }

    // ---------------------------------------------------------------- VPN state

    override fun onConnecting() {
        // runOnUiThread makes the view changes run on the main thread, whatever thread the
        // callback came on.
        runOnUiThread {
            conState = 2
            showState()
        }
    }

    override fun onConnected() {
        runOnUiThread {
            conState = 0
            val now = System.currentTimeMillis()
            // The success time is stored before showState, because showState reads it to set the
            // timer base. The first-success time is written only once per install.
            AppHawaSettings.convpnsuccesstime = now
            if (!AppHawaSettings.firstConvpnSuccess) {
                AppHawaSettings.firstConvpnSuccess = true
                AppHawaSettings.firstConvpnSuccessTime = now
            }
            showState()
            // Reports the connected result to the navigation row being connected through, if any.
            clearNavigationCheck(true)
            // The duration is now minus startcontime; for example, a start 2,300 ms earlier sends
            // "2300".
            HawaApiReportHelper.get().conVpnSuccess(
                "" + AppHawaSettings.convpntype, AppHawaSettings.serverName, AppHawaSettings.pooo,
                AppHawaSettings.nodeaddress, "" + (now - AppHawaSettings.startcontime!!), "", "", "", 0, 1
            )
            // When convpntype is 1, the view model's wireguardSuccessReport also runs.
            if (AppHawaSettings.convpntype == 1) {
                hawaViewModel.wireguardSuccessReport()
            }
            // A user who is not VIP and has no claim today is sent to the flow panel right after
            // connecting.
            if (AppHawaSettings.vipState != 1 && isFlowClaimDue()) {
                toFlowSign("con_success")
            }
        }
    }

    override fun onFailed() {
        runOnUiThread {
            // Shows the failed text and clears any navigation mark as not connected; the next
            // click starts a fresh connect.
            conState = -1
            showState()
            clearNavigationCheck(false)
            HawaApiReportHelper.get().conVpnFail(
                AppHawaSettings.convpnfailreason, "" + AppHawaSettings.convpntype, AppHawaSettings.serverName,
                AppHawaSettings.pooo, AppHawaSettings.nodeaddress, AppHawaSettings.nodeaddress,
                "" + (System.currentTimeMillis() - AppHawaSettings.startcontime!!), "", "", "", 0, 1
            )
        }
    }

    override fun onDisconnect() {
        runOnUiThread {
            // Read before conState is overwritten, so reporting and the reminder happen only after
            // a real connection, not after a failed or aborted attempt.
            val wasConnected = conState == 0
            // The pending switch is taken and cleared at once, so one disconnect starts at most
            // one follow-up connect.
            val next = switchServer
            switchServer = null
            conState = 1
            showState()
            // During a switch, navPosition is kept so the next connect's result reaches the row
            // that asked for it.
            if (next == null) {
                clearNavigationCheck(false)
            }
            // After a real connection, reports the disconnect and schedules the local reminder for
            // NOTIFICATION_DELAY later.
            if (wasConnected) {
                hawaViewModel.disVpnConnect(AppHawaSettings.nick, AppHawaSettings.nodeaddress, AppHawaSettings.pooo, AppHawaSettings.pw)
                HawaApiReportHelper.get().disVpnCon()
                NotificationHawaAlarm.setAlarm(this, 0, System.currentTimeMillis() + NOTIFICATION_DELAY)
            }
            // The switch proceeds only while isSwitchNode is still true; switchTo sets it, and it
            // is reset here before connecting.
            if (next != null && AppHawaSettings.isSwitchNode == true) {
                AppHawaSettings.isSwitchNode = false
                startConnect(next)
            }
        }
    }

    /**
     * Receives speed strings from the traffic managers; only the view writes are posted to the UI
     * thread.
     */
    override fun onSpeed(rxSpeed: String, totalRx: String, txSpeed: String, totalTx: String) {
        // Formatted sizes such as "1.21 kB": the number and the unit go to their own views.
        val down = rxSpeed.trim().split(Regex("[\\s\\u00A0]+"))
        // For example, "1.21 kB" splits into "1.21" and "kB". A string with no space gives an
        // empty unit, and a non-breaking space also splits.
        val up = txSpeed.trim().split(Regex("[\\s\\u00A0]+"))
        runOnUiThread {
            binding.swiftVpnDownNumber.text = down[0]
            binding.swiftVpnDownUnit.text = down.getOrElse(1) { "" }
            binding.swiftVpnUploadNumber.text = up[0]
            binding.swiftVpnUploadUnit.text = up.getOrElse(1) { "" }
        }
    }

    /**
     * Disconnects, then connects server once the tunnel is down.
     */
    private fun switchTo(server: VpnHawaServerNodeModel) {
        // switchServer and the flag are set before the disconnect call, so onDisconnect sees them
        // even if it runs at once.
        switchServer = server
        AppHawaSettings.isSwitchNode = true
        AppHawaSettings.disvpntype = "switch_node"
        VPNHawaManager.disconnect()
    }

    private fun showState() {
        // Texts for each state: 0 connected, 2 connecting, -1 failed, anything else disconnected.
        val text = when (conState) {
            0 -> R.string.hawa_home_state_connected
            2 -> R.string.hawa_home_state_connecting
            -1 -> R.string.hawa_home_state_failed
            else -> R.string.hawa_home_state_disconnected
        }
        binding.swiftTvConnectionState.setText(text)
        binding.hawaNavigationNodeState.setText(text)
        // The animated dots show only while connecting.
        binding.tvConingDot.visibility = if (conState == 2) View.VISIBLE else View.GONE
        binding.tvNavigationDot.visibility = if (conState == 2) View.VISIBLE else View.GONE
        binding.hawaNavigationConBtn.setText(if (conState == 0) R.string.hawa_home_disconnect else R.string.hawa_home_connect)
        if (conState == 0) {
            // For example, a connection made 90 s ago gives a base of elapsedRealtime minus
            // 90,000, so both chronometers show 01:30. This reads convpnsuccesstime, which
            // onConnected sets.
            val base = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - AppHawaSettings.convpnsuccesstime!!)
            binding.tvConTime.base = base
            binding.tvConTime.start()
            binding.hawaNavigationConTime.base = base
            binding.hawaNavigationConTime.start()
            binding.tvConTime.visibility = View.VISIBLE
            binding.hawaNavigationConTime.visibility = View.VISIBLE
            binding.swiftLinConnectSuccess.visibility = View.VISIBLE
            binding.hawaNavigationConTip.text = getString(R.string.hawa_home_nav_tip_connected, AppHawaSettings.serverName)
        } else {
            binding.tvConTime.stop()
            binding.hawaNavigationConTime.stop()
            binding.tvConTime.visibility = View.GONE
            binding.hawaNavigationConTime.visibility = View.GONE
            binding.swiftLinConnectSuccess.visibility = View.GONE
            binding.hawaNavigationConTip.setText(R.string.hawa_home_nav_tip)
        }
    }

    private fun showVip() {
        if (AppHawaSettings.vipState == 1) {
            binding.swiftHomeBugvipBtn.visibility = View.GONE
            binding.swiftHomeVipStatus.visibility = View.VISIBLE
            binding.swiftConnectFreeDays.visibility = View.GONE
            binding.f1NavigationVipContent.visibility = View.GONE
            binding.swiftVipUser.setText(R.string.hawa_setting_vip_member)
            // Rounds up to whole days: 1.5 days left shows 2 and 1 ms shows 1. An expiry in the
            // past yields 0 or less, which maxOf clamps to 0.
            val days = (AppHawaSettings.vipTime!! - System.currentTimeMillis() + DAY - 1) / DAY
            binding.swiftVipDay.text = getString(R.string.hawa_home_vip_days, maxOf(days, 0L))
        } else {
            binding.swiftHomeBugvipBtn.visibility = View.VISIBLE
            binding.swiftHomeVipStatus.visibility = View.GONE
            binding.swiftConnectFreeDays.visibility = View.VISIBLE
            binding.f1NavigationVipContent.visibility = View.VISIBLE
            // Free users see the remaining flow, or 0 before any flow answer has been stored.
            binding.swiftConnectFreeDays.text = getString(R.string.hawa_home_free_flow, AppHawaSettings.userRemainFlow ?: 0)
        }
    }

    // ---------------------------------------------------------------- navigation sheet

    private fun loadNavigationList() {
        // Online, the list is fetched with the stored push type and origin. Offline, the refresh
        // spinner stops and Room supplies the rows.
        if (NetUtils.isNetworkConnected(this)) {
            hawaViewModel.getF1NavigationNodeList(AppHawaSettings.pushAdType, AppHawaSettings.pushOrigin)
        } else {
            binding.layoutRefresh.isRefreshing = false
            loadNavigationFromRoom()
        }
    }

    private fun loadNavigationFromRoom() {
        val data = hawaViewModel.getNavigationData()
        // A one-shot observer that removes itself on its first value, so later Room writes do not
        // redraw the list through it. An empty result keeps the list already shown.
        data.observe(this, object : androidx.lifecycle.Observer<List<NavigationF1DataModel>?> {
            override fun onChanged(value: List<NavigationF1DataModel>?) {
                data.removeObserver(this)
                if (!value.isNullOrEmpty()) {
                    showNavigationList(value)
                }
            }
        })
    }

    private fun showNavigationList(rows: List<NavigationF1DataModel>) {
        if (rows.isEmpty()) return
        // A copy is kept so the adapter and navPosition refer to this list. The row mark is reset
        // because old indexes no longer apply.
        mNavList = ArrayList(rows)
        navPosition = -1
        navAdapter.setProductList(mNavList)
    }

    /**
     * VIP rows send a free user to the VIP page, site rows open the site, node rows connect
     * through their node.
     */
    private fun onNavigationItemClick(position: Int) {
        // Positions outside the current list are ignored.
        val item = mNavList.getOrNull(position) ?: return
        // A pay row opens the VIP page only for users who are not VIP; a VIP user falls through to
        // the site or node handling.
        if (item.pay == 1 && AppHawaSettings.vipState != 1) {
            HawaApiReportHelper.get().freeClickPremiumNode()
            toBugVip("nav_page")
            return
        }
        // A row with a site address opens that site and never connects.
        if (!TextUtils.isEmpty(item.bundleWeb)) {
            HawaApiReportHelper.get().reportClickNavSite("" + item.webId)
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("weburl", item.bundleWeb)
            intent.putExtra("webtitle", item.webTitle)
            intent.putExtra("webid", "" + item.webId)
            startActivity(intent)
            return
        }
        // Rows without a node, and taps made while connecting, are ignored.
        if (item.node == null || conState == 2) return
        if (!NetUtils.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.hawa_user_no_network_tip, Toast.LENGTH_LONG).show()
            return
        }
        HawaApiReportHelper.get().reportClickNavConnect()
        // The row is marked and remembered before connecting, so clearNavigationCheck can report
        // its result by index.
        navAdapter.select(position)
        navPosition = position
        // When connected, the tunnel is switched to the row's node; otherwise
        // connectNavigationAuth decides whether to connect now.
        if (conState == 0) {
            switchTo(navigationServer(item))
        } else if (VPNHawaManager.connectNavigationAuth()) {
            startConnect(navigationServer(item))
        }
    }

    private fun navigationServer(item: NavigationF1DataModel): VpnHawaServerNodeModel {
        // Callers pass only rows with a node. Host, port and type stay null here until
        // onConnectParams copies them from the server's answer.
        val node = item.node!!
        return VpnHawaServerNodeModel(
            webId = item.webId, appNodeId = node.appNodeId, countryCode = node.countryCode, title = node.title,
            subtitle = item.webTitle, favorite = false, smartType = node.smartType, groupname = null,
            groupShow = null, port = null, host = null, timeOut = null
        )
    }

    /**
     * Ends the loading mark of the node row being connected through, passing its list index.
     */
    private fun clearNavigationCheck(isConnect: Boolean) {
        // Reports only an index that is valid for the current list, and always clears the mark
        // afterwards.
        if (navPosition >= 0 && navPosition < mNavList.size) {
            mConnectStateListener?.onConnectState(isConnect, navPosition)
        }
        navPosition = -1
    }

    // ---------------------------------------------------------------- results

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A result of OK for 666 or 999 connects the selected server again.
            666, 999 -> if (resultCode == Activity.RESULT_OK) {
                mSelectServer?.let { startConnect(it) }
            }
            // An OK result for 555 connects through the remembered navigation row; any other
            // result clears that row's mark.
            555 -> if (resultCode == Activity.RESULT_OK) {
                mNavList.getOrNull(navPosition)?.let { startConnect(navigationServer(it)) }
            } else {
                clearNavigationCheck(false)
            }
            // A picked server becomes the selection and the stored id. While connected, the tunnel
            // switches to it; otherwise it connects only when the "auto" extra is true, nothing is
            // connecting and connectAuth allows it.
            REQUEST_SERVER -> if (resultCode == Activity.RESULT_OK && data != null) {
                val server = data.getSerializableExtra("server") as? VpnHawaServerNodeModel ?: return
                setSelectServer(server)
                server.appNodeId?.let { AppHawaSettings.selectserverid = it }
                if (conState == 0) {
                    switchTo(server)
                } else if (data.getBooleanExtra("auto", false) && conState != 2 && VPNHawaManager.connectAuth()) {
                    startConnect(server)
                }
            }
            // After the flow panel reports OK, the remaining flow is fetched again, and its
            // observer redraws the VIP card.
            REQUEST_FLOW_SIGN -> if (resultCode == Activity.RESULT_OK) {
                hawaViewModel.userFlowRemain()
            }
        }
    }

    override fun onLaunchApp(code: Int) {
        val intent = Intent(this, HomeConHawaVpnActivity::class.java)
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of this screen to the front
        // instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
    }
}
