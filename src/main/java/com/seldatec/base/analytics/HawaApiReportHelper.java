/*
 * Builds connection, purchase, navigation and API events and hands each one to
 * AppHawaSettings.INSTANCE.setDataList. Callers reach one shared instance through get() and call
 * init once with any Context so that the purchase-flow reports can read network state; after that
 * they call the report method that matches what happened. Most methods fill a fresh org.json
 * JSONObject, often adding the live tunnel state from VPNHawaManager and a premium or free user
 * type from the stored VIP state. The JSON text is then wrapped with two label strings, an
 * event-name literal and System.currentTimeMillis() in a HawaReportUserBehaviorEventBody. Methods
 * with no payload use the four-argument constructor instead, and no method returns anything.
 */
package com.seldatec.base.analytics;

import android.content.Context;

import com.seldatec.base.VPNHawaManager;
import com.seldatec.base.model.HawaReportUserBehaviorEventBody;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.base.utils.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide event builder. It keeps no per-event state between calls; every value it records
 * comes from the arguments, AppHawaSettings, VPNHawaManager or, for the purchase-flow reports, the
 * network state read through the stored context.
 */
public class HawaApiReportHelper {

    /**
     * Application context set by init and null until then. Only the purchase-flow reports read it,
     * passing it to NetUtils.getNetworkState, so those reports depend on init having run first.
     */
    private Context context;
    /**
     * volatile so that a thread reading a non-null value in get() also sees the fully constructed
     * object that another thread published inside the synchronized block.
     */
    private static volatile HawaApiReportHelper instance;
    /**
     * Holds the body built by the most recent report call. Every method assigns it before handing
     * it on, so a call never sends a body left behind by an earlier call.
     */
    private HawaReportUserBehaviorEventBody reportData;

    /**
     * Private so that get() is the only way to obtain the instance.
     */
    private HawaApiReportHelper() {
    }

    /**
     * Double-checked lazy creation: after the first call the unsynchronized null check returns at
     * once, and the lock is taken only while the instance is still missing.
     */
    public static HawaApiReportHelper get() {
        if (instance == null) {
            synchronized (HawaApiReportHelper.class) {
                // Re-checked under the lock because a second thread can pass the outer check, wait
                // for the lock, and would otherwise build a second instance after the first thread
                // has released it.
                if (instance == null) {
                    instance = new HawaApiReportHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context rather than the argument itself, so passing an Activity here
     * does not keep that Activity alive through the singleton. A null argument throws
     * NullPointerException at the dereference, and a later call replaces the stored context.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Records a successful connection. The timing strings are stored exactly as the caller
     * formatted them; only serverProcessTime and vpnLinkTimes go in as JSON numbers. Android's
     * JSONObject.put with a null value removes the key, so a null string argument here, as in
     * every method below, leaves that key out of the payload rather than writing null.
     */
    public void conVpnSuccess(String protocol, String nodeCountry, String nodePort, String nodeIp, String constTime, String requestTime, String connectTime, String responseTime, long serverProcessTime, int vpnLinkTimes) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A fixed "success" result and an empty reason give this payload the same keys as
            // conVpnFail, so both kinds of connection result can be read the same way.
            jsonObject.put("result", "success");
            jsonObject.put("reason", "");
            jsonObject.put("protocol", protocol);
            jsonObject.put("node_country", nodeCountry);
            jsonObject.put("node_port", nodePort);
            jsonObject.put("node_IP", nodeIp);
            // The connection type is read from settings at report time rather than passed in, so
            // it reflects whatever value is stored when this method runs.
            jsonObject.put("con_type", AppHawaSettings.INSTANCE.getUsercontype());
            jsonObject.put("const_time", constTime);
            jsonObject.put("request_time", requestTime);
            jsonObject.put("connect_time", connectTime);
            jsonObject.put("response_time", responseTime);
            jsonObject.put("server_process_time", serverProcessTime);
            jsonObject.put("vpn_link_times", vpnLinkTimes);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            // The tunnel state is read live when the event is built, not when the connection
            // finished, so a report made after the tunnel has dropped again records "off".
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
            // Only a stored VIP state of exactly 1 yields "premium"; 0, 2 or any other value is
            // reported as "free".
            if (AppHawaSettings.INSTANCE.getVipState() == 1) {
                jsonObject.put("user_type", "premium");
            } else {
                jsonObject.put("user_type", "free");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The node IP fills the second label position here, whereas conVpnFail puts the node
        // domain there, so the two events carry different identifiers in that slot.
        reportData = new HawaReportUserBehaviorEventBody("main_page", nodeIp, "con_succ", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Records a failed order confirmation. The first label and the event name are the same literal
     * and the channel goes in the second position. user_id comes from settings, so it is whatever
     * id is stored at report time.
     */
    public void checkOrderFail(String channel, String reason, String orderId, String apiOrderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reason", reason);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            jsonObject.put("user_id", AppHawaSettings.INSTANCE.getUserid());
            jsonObject.put("order_id", orderId);
            jsonObject.put("api_order_id", apiOrderId);
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody("api_confirm_order_fail", channel, "api_confirm_order_fail", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Same shape as checkOrderFail but without user or order ids, because this failure is reported
     * before any order exists to identify.
     */
    public void createOrderFail(String channel, String reason) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reason", reason);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody("create_order_fail", channel, "create_order_fail", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Both label positions are empty strings, and unlike most events no app_version is added; the
     * payload holds only the tunnel state and the given package name.
     */
    public void reportOtherAppClick(String pacName) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
            jsonObject.put("package_name", pacName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody("", "", "click_toast_on_otherapp", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Counterpart of reportOtherAppClick with identical payload and labels; only the event literal
     * tells a show apart from a click.
     */
    public void reportShowOtherApp(String pacName) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
            jsonObject.put("package_name", pacName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody("", "", "show_toast_on_otherapp", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Failure counterpart of conVpnSuccess. It takes the failure reason from the caller and adds
     * nodeDomain, which appears only as the second label; nodeIp still goes into the JSON under
     * node_IP.
     */
    public void conVpnFail(String reason, String protocol, String nodeCountry, String nodePort, String nodeIp, String nodeDomain, String constTime, String requestTime, String connectTime, String responseTime, long serverProcessTime, int vpnLinkTimes) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", "failed");
            jsonObject.put("reason", reason);
            jsonObject.put("protocol", protocol);
            jsonObject.put("node_country", nodeCountry);
            jsonObject.put("node_port", nodePort);
            jsonObject.put("node_IP", nodeIp);
            jsonObject.put("con_type", AppHawaSettings.INSTANCE.getUsercontype());
            jsonObject.put("const_time", constTime);
            jsonObject.put("request_time", requestTime);
            jsonObject.put("connect_time", connectTime);
            jsonObject.put("response_time", responseTime);
            jsonObject.put("server_process_time", serverProcessTime);
            jsonObject.put("vpn_link_times", vpnLinkTimes);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
            if (AppHawaSettings.INSTANCE.getVipState() == 1) {
                jsonObject.put("user_type", "premium");
            } else {
                jsonObject.put("user_type", "free");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same page label and payload keys as the success event, so results can be grouped by the
        // event literal alone.
        reportData = new HawaReportUserBehaviorEventBody("main_page", nodeDomain, "con_fail", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Launch event carrying only the version and tunnel state, labelled with the sign page.
     */
    public void launchApp() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("sign_page", "", "launch_app", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Stores the push marker in settings before recording, so the marker is already saved when the
     * event is handed on. The event itself uses the four-argument constructor and carries no JSON.
     */
    public void pushShow() {
        AppHawaSettings.INSTANCE.setPushshow("show_local_push");
        reportData = new HawaReportUserBehaviorEventBody("main_page", "", "show_local_push", System.currentTimeMillis());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Unlike pushShow, this does not touch the stored push marker; it only records the click.
     */
    public void pusHClick() {
        reportData = new HawaReportUserBehaviorEventBody("main_page", "", "click_local_push", System.currentTimeMillis());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * The result, type and reason strings are recorded exactly as given, with empty labels in both
     * positions.
     */
    public void firebaseResult(String result, String type, String reason) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            jsonObject.put("reason", reason);
            jsonObject.put("type", type);
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("", "", "firebase_result", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Records a server change with the measured speeds and server id exactly as the caller passed
     * them.
     */
    public void reportChangeServer(String isOpenVpn, String speedDown,String speedUp,String serverId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // This entry does not survive: the tunnel-state put below writes the same key.
            jsonObject.put("vpn_status", isOpenVpn);
            jsonObject.put("download_speed", speedDown);
            jsonObject.put("upload_speed", speedUp);
            jsonObject.put("server_id", serverId);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            // JSONObject.put replaces an existing mapping, so the recorded vpn_status is always
            // the live "on" or "off", whatever isOpenVpn held.
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody("main_page", "", "click_change_server_location", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Payload-free event marking that the data allowance ran out.
     */
    public void reportEventFlowRunOut() {
        reportData = new HawaReportUserBehaviorEventBody("main_page", "", "flow_run_out", System.currentTimeMillis());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Records a disconnect using the node details stored in settings rather than arguments, so the
     * caller must report before those stored values are changed for a new node. The result is
     * always "success" with an empty reason, matching the connection events.
     */
    public void disVpnCon() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", "success");
            jsonObject.put("reason", "");
            jsonObject.put("dis_type", AppHawaSettings.INSTANCE.getDisvpntype());
            jsonObject.put("protocol", AppHawaSettings.INSTANCE.getServerType());
            jsonObject.put("node_country", AppHawaSettings.INSTANCE.getServerName());
            jsonObject.put("node_port", AppHawaSettings.INSTANCE.getPooo());
            jsonObject.put("node_IP", AppHawaSettings.INSTANCE.getNodeaddress());
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            // Elapsed seconds since the stored connect time, truncated by long division: connected
            // at 1,000,000 ms and reported at 1,125,400 ms gives 125,400 / 1000 = 125.
            jsonObject.put("con_time", (System.currentTimeMillis() - AppHawaSettings.INSTANCE.getConvpnsuccesstime()) / 1000);
            // Read at report time, so the value depends on whether the caller reports before or
            // after the tunnel is torn down.
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
            if (AppHawaSettings.INSTANCE.getVipState() == 1) {
                jsonObject.put("user_type", "premium");
            } else {
                jsonObject.put("user_type", "free");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody("main_page", "", "disconnected_vpn", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Records the protocol choice string unchanged under "result", labelled with the protocol
     * page.
     */
    public void selectProtocal(String result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("protocol_page", "", "switch_protocol", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Same page label and payload as selectProtocal; only the event literal differs.
     */
    public void switchAutoCon(String result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("protocol_page", "", "switch_auto_connect", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    //成功弹窗
    public void successPop(String action) {
        // The caller's action string becomes the event name itself, so every distinct action value
        // appears as its own event; both labels are fixed to "main_page".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("main_page", "main_page", action, System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * withFunction is stored under "position" and mainPage becomes the first label; the trial type
     * is always the fixed "limit_free_server" literal.
     */
    public void premiumGuidClick(String withFunction, String mainPage, String withoutFunction) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("position", withFunction);
            jsonObject.put("free_trial_type", "limit_free_server");
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody(mainPage, "", "click_main_interface_premium_guide", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Version and tunnel state only, for a free user tapping a paid server.
     */
    public void freeClickPremiumNode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody("main_page", "", "free_user_click_paid_server", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Same payload as freeClickPremiumNode under a different event literal.
     */
    public void freeUserClickConNoTime() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("main_page", "", "free_user_open_vpn", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * The login method fills the second label; result and reason are recorded as given.
     */
    public void loginResult(String loginWay, String result, String reason) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            jsonObject.put("reason", reason);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("sign_page", loginWay, "login", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Mirrors loginResult but is labelled with the register page and the "register" event.
     */
    public void registerResult(String loginWay, String result, String reason) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            jsonObject.put("reason", reason);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody("register_page", loginWay, "register", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * The guide-page events that follow share the "guide_page" label, carry no JSON and differ
     * only in their event literal.
     */
    public void reportEventGuidePageSkip() {
        reportData = new HawaReportUserBehaviorEventBody("guide_page", "", "click_splash_premium_skip", System.currentTimeMillis());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * The only guide-page event with a payload: the caller's location string goes under "page".
     */
    public void reportEventGuidePagePremium(String where) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", where);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("guide_page", "", "click_splash_premium_purchase", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    public void reportEventGuidePageClose() {
        reportData = new HawaReportUserBehaviorEventBody("guide_page", "", "close_splash_premium_guide", System.currentTimeMillis());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    public void reportEventGuidePageSign() {
        reportData = new HawaReportUserBehaviorEventBody("guide_page", "", "click_splash_premium_signin", System.currentTimeMillis());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    public void reportEventShowGuidePage() {
        reportData = new HawaReportUserBehaviorEventBody("guide_page", "", "show_splash_premium_guide", System.currentTimeMillis());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Flow-pop and flow-premium events are payload-free and are told apart only by their page
     * label and event literal.
     */
    public void reportEventShowFlowPop() {
        reportData = new HawaReportUserBehaviorEventBody("flow_pop_page", "", "show_flow_pop", System.currentTimeMillis());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    public void reportEventShowFlowPremium() {
        reportData = new HawaReportUserBehaviorEventBody("flow_premium_page", "", "show_flow_premium", System.currentTimeMillis());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    public void reportEventCloseFlowPremium() {
        reportData = new HawaReportUserBehaviorEventBody("flow_premium_page", "", "close_flow_premium", System.currentTimeMillis());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * reportClickSignFlow records the same event literal under the "sign_page" label, so only the
     * first label separates the two sources.
     */
    public void reportEventClickReceiveBtn() {
        reportData = new HawaReportUserBehaviorEventBody("flow_pop_page", "", "click_receive_flow_btn", System.currentTimeMillis());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    public void reportEventClickFlowPremium() {
        reportData = new HawaReportUserBehaviorEventBody("flow_premium_page", "", "click_flow_premium_btn", System.currentTimeMillis());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    public void reportEventClickMainFlow() {
        reportData = new HawaReportUserBehaviorEventBody("main_page", "", "click_main_flow", System.currentTimeMillis());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Second-guide events are payload-free and share the "second_guide_page" label.
     */
    public void reportEventShowSecondGuidePage() {
        reportData = new HawaReportUserBehaviorEventBody("second_guide_page", "", "show_second_premium_guide", System.currentTimeMillis());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    public void reportEventClickSecondGuidePremiumBtn() {
        reportData = new HawaReportUserBehaviorEventBody("second_guide_page", "", "click_second_premium_btn", System.currentTimeMillis());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    public void reportEventClickSecondGuideSignBtn() {
        reportData = new HawaReportUserBehaviorEventBody("second_guide_page", "", "click_second_premium_sign_btn", System.currentTimeMillis());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    public void reportEventClickSecondGuideCloseBtn() {
        reportData = new HawaReportUserBehaviorEventBody("second_guide_page", "", "close_second_premium", System.currentTimeMillis());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * The chosen sidebar option is the only payload field.
     */
    public void reportEventSidebar(String what) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("option", what);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("setting_page", "", "sidebar_option", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Records the stored user id without checking the VIP state itself; the caller decides when
     * this applies.
     */
    public void reportVipLaunch() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", AppHawaSettings.INSTANCE.getUserid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("launch_page", "", "vip_user_launch_app", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * The permission events that follow leave both labels empty; they are distinguished by event
     * literal and by the permission string in the payload.
     */
    public void reportPermissionBtn(String what) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("permission", what);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("", "", "click_allow_permission", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Records the permission name together with the caller's result string.
     */
    public void reportPermissionResult(String what, String result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("permission", what);
            jsonObject.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("", "", "allow_permission", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Payload-free total counter; reportShowNavSource also calls it, so every source event is
     * followed by a total event.
     */
    public void reportShowNavTotal() {
        reportData = new HawaReportUserBehaviorEventBody("nav_page", "", "show_nav_total", System.currentTimeMillis());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * The source string appears twice, as the second label and in the JSON under "source".
     */
    public void reportShowNavSource(String source) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("nav_page", source, "show_nav_source", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);

        // Called after the source event is handed on, so each call records two events in that
        // order and reportData ends up holding the total event.
        reportShowNavTotal();
    }

    /**
     * Adds the premium or free user type by the same exact-1 rule as the connection events.
     */
    public void reportShowPermission(String what) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("permission", what);
            if (AppHawaSettings.INSTANCE.getVipState() == 1) {
                jsonObject.put("user_type", "premium");
            } else {
                jsonObject.put("user_type", "free");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("", "", "show_allow_permission", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Payload is only the user type.
     */
    public void reportPermissionDoneBtn() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (AppHawaSettings.INSTANCE.getVipState() == 1) {
                jsonObject.put("user_type", "premium");
            } else {
                jsonObject.put("user_type", "free");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("", "", "click_done_permission", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * duration is a boxed Long, so null removes the dur key instead of writing zero.
     */
    public void reportDurNavSite(String siteName, Long duration) {
        // The site name goes under "id", the same key reportClickNavSite uses, so durations and
        // clicks for a site share an identifier.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", siteName);
            jsonObject.put("dur", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("nav_page", "", "dur_nav_site", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Click on a navigation site, with the same "id" key as the duration event plus the user type.
     */
    public void reportClickNavSite(String what) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", what);
            if (AppHawaSettings.INSTANCE.getVipState() == 1) {
                jsonObject.put("user_type", "premium");
            } else {
                jsonObject.put("user_type", "free");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("nav_page", "", "click_nav_site", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Disconnect and connect taps from the navigation page carry only the user type.
     */
    public void reportClickNavDisconnect() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (AppHawaSettings.INSTANCE.getVipState() == 1) {
                jsonObject.put("user_type", "premium");
            } else {
                jsonObject.put("user_type", "free");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("nav_page", "", "click_nav_disconnect", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    public void reportClickNavConnect() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (AppHawaSettings.INSTANCE.getVipState() == 1) {
                jsonObject.put("user_type", "premium");
            } else {
                jsonObject.put("user_type", "free");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("nav_page", "", "click_nav_connect", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * time is a boxed Long, so a null time drops const_time from the payload instead of writing a
     * number.
     */
    public void reportClickSignFlow(String result, String reason, Long time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            jsonObject.put("reason", reason);
            jsonObject.put("const_time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("sign_page", "", "click_receive_flow_btn", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * inApp fills the second label under the "product_list" page label; sku and the fixed
     * trial-type literal go in the payload.
     */
    public void clickPremium(String inApp, String sku) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("free_trial_type", "limit_free_server");
            jsonObject.put("sku", sku);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("product_list", inApp, "click_purchase_premium", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Favorite and unfavorite events share the "server_list" label and the node_country key.
     */
    public void clickFavorite(String countryName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("node_country", countryName);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody("server_list", "", "click_favorite", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * The method argument is stored under "reason" and url under "api_name"; unlike the other API
     * reports, no tunnel state is added.
     */
    public void reportDomainFail(String method, String url) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reason", method);
            jsonObject.put("api_name", url);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody("main_page", "", "domain_fail", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * method and sendData fill the two label positions; the request and accept counts are stored
     * as JSON numbers.
     */
    public void reportApiSuccess(String url, String sendData, String method, int requestTime, int acceptTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api_name", url);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
            jsonObject.put("request_times", requestTime);
            jsonObject.put("accept_times", acceptTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody(method, sendData, "api_success", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * page and inApp are the labels; only the value and sku strings go into the payload, with no
     * version or tunnel state.
     */
    public void reportApiGgSuccess(String value, String sku, String inApp, String page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("value", value);
            jsonObject.put("sku", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody(page, inApp, "google_order_pay", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Shares the "api_error" event literal with reportApiFailHaveTimes; only that method adds
     * request_times, so the presence of that key separates the two.
     */
    public void reportApiErrorFail(String message, String url, String sendData, String method) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reason", message);
            jsonObject.put("api_name", url);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody(method, sendData, "api_error", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Same payload as reportApiErrorFail plus the attempt count.
     */
    public void reportApiFailHaveTimes(String message, String url, String sendData, String method, int requestTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reason", message);
            jsonObject.put("api_name", url);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
            jsonObject.put("request_times", requestTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody(method, sendData, "api_error", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Error with no API name; both labels are fixed to "main_page" under its own event literal.
     */
    public void reportApiError(String message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reason", message);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody("main_page", "main_page", "api_statistics_fail", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Counterpart of clickFavorite; the payload keys are identical.
     */
    public void clickUnFavorite(String nodeCuntry) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("node_country", nodeCuntry);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody("server_list", "", "click_unfavorite", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * reportPremiumEvent, reportRetryEvent and reportNotifyEvent build the same keys from the same
     * arguments and differ only in their event literal.
     */
    public void reportPremiumEvent(String inApp, String result, String reason, String sku, String orderId, String apiOrderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            jsonObject.put("reason", reason);
            jsonObject.put("sku", sku);
            jsonObject.put("order_id", orderId);
            jsonObject.put("api_order_id", apiOrderId);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("product_list", inApp, "purchase_premium", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    public void reportRetryEvent(String inApp, String result, String reason, String sku, String orderId, String apiOrderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            jsonObject.put("reason", reason);
            jsonObject.put("sku", sku);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            jsonObject.put("order_id", orderId);
            jsonObject.put("api_order_id", apiOrderId);
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("product_list", inApp, "gp_retry_bug", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    public void reportNotifyEvent(String inApp, String result, String reason, String sku, String orderId, String apiOrderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            jsonObject.put("reason", reason);
            jsonObject.put("sku", sku);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            jsonObject.put("order_id", orderId);
            jsonObject.put("api_order_id", apiOrderId);
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody("product_list", inApp, "notify_200_notvip", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Page-visit event with the fixed trial-type literal and inApp as the second label.
     */
    public void reportPremiumPageEvent(String inApp) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("free_trial_type", "limit_free_server");
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody("product_list", inApp, "visit_purchase_premium_page", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * The purchase-flow reports from here through reportSurePurchaseResult read network state
     * through the context stored by init, take the page as the first label and add the stored user
     * id.
     */
    public void reportClickPurchaseBtn(String sku, String page) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Uses the context from init; before init this passes null, so callers should
            // initialize first.
            jsonObject.put("network", NetUtils.getNetworkState(context));
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            jsonObject.put("user_id", AppHawaSettings.INSTANCE.getUserid());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
            jsonObject.put("sku", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody(page, "", "click_purchase_btn", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * The result string is recorded as given alongside the network state, sku and stored user id.
     */
    public void reportCreateApiOrder(String sku, String retult, String page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("network", NetUtils.getNetworkState(context));
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            jsonObject.put("user_id", AppHawaSettings.INSTANCE.getUserid());
            jsonObject.put("result", retult);
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
            jsonObject.put("sku", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody(page, "", "create_order_result", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Same payload shape as reportCreateApiOrder under the product-detail event literal.
     */
    public void reportProductDetailResult(String sku, String result, String page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("network", NetUtils.getNetworkState(context));
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            jsonObject.put("user_id", AppHawaSettings.INSTANCE.getUserid());
            jsonObject.put("result", result);
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
            jsonObject.put("sku", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody(page, "", "product_detail_result", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * The purchase result, verification and sure-purchase reports below share one payload shape
     * with both order ids and differ only in their event literal.
     */
    public void reportPurchaseResult(String sku, String result, String orderId, String apiOrderId, String page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("network", NetUtils.getNetworkState(context));
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            jsonObject.put("user_id", AppHawaSettings.INSTANCE.getUserid());
            jsonObject.put("result", result);
            jsonObject.put("order_id", orderId);
            jsonObject.put("api_order_id", apiOrderId);
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
            jsonObject.put("sku", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody(page, "", "purchase_result", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Identical payload to reportPurchaseResult under the verification literal.
     */
    public void reportApiOrderVerification(String sku, String result, String orderId, String apiOrderId, String page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("network", NetUtils.getNetworkState(context));
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            jsonObject.put("user_id", AppHawaSettings.INSTANCE.getUserid());
            jsonObject.put("result", result);
            jsonObject.put("order_id", orderId);
            jsonObject.put("api_order_id", apiOrderId);
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
            jsonObject.put("sku", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody(page, "", "api_order_verification", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * Identical payload to reportPurchaseResult under the sure-purchase literal.
     */
    public void reportSurePurchaseResult(String sku, String result, String orderId, String apiOrderId, String page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("network", NetUtils.getNetworkState(context));
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            jsonObject.put("user_id", AppHawaSettings.INSTANCE.getUserid());
            jsonObject.put("result", result);
            jsonObject.put("order_id", orderId);
            jsonObject.put("api_order_id", apiOrderId);
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
            jsonObject.put("sku", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        reportData = new HawaReportUserBehaviorEventBody(page, "", "sure_purchase_result", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

    /**
     * The price string is written under both "price" and "value", so both keys always hold the
     * same text.
     */
    public void reportPremiumSuccessEvent(String inApp, String sku, String price, String currencyCode, String orderId, String apiOrderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_id", sku);
            jsonObject.put("price", price);
            jsonObject.put("currency", currencyCode);
            jsonObject.put("value", price);
            // Writes the same key and value as the earlier currency put; JSONObject.put replaces
            // the mapping, so the payload still has a single currency entry.
            jsonObject.put("currency", currencyCode);
            jsonObject.put("order_id", orderId);
            jsonObject.put("api_order_id", apiOrderId);
            jsonObject.put("app_version", AppHawaSettings.INSTANCE.getVersionName());
            if (VPNHawaManager.INSTANCE.isVPNActive()) {
                jsonObject.put("vpn_status", "on");
            } else {
                jsonObject.put("vpn_status", "off");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportData = new HawaReportUserBehaviorEventBody("product_list", inApp, "purchase_premium_success", System.currentTimeMillis(), jsonObject.toString());
        AppHawaSettings.INSTANCE.setDataList(reportData);
    }

}
