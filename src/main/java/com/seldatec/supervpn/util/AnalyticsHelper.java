/*
 * Builds Firebase Analytics events for guide pages, purchases, VPN connects and disconnects, and
 * navigation clicks. Each report method fills a Bundle with its parameters, many read from
 * AppHawaSettings at the moment of the call, and hands it to reportEvent. reportEvent logs the
 * Bundle through a lazily created FirebaseAnalytics and echoes it to LogHawaUtils. The shared
 * instance comes from get(), and init must run with a Context first, because reportEvent silently
 * drops every event while context is null. Several methods tag user_type as premium or free from
 * the VIP state, and reportEventShowPop also forwards its event name to HawaApiReportHelper.
 */
package com.seldatec.supervpn.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.seldatec.base.VPNHawaManager;
import com.seldatec.base.analytics.HawaApiReportHelper;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.base.utils.LogHawaUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsHelper {


    /**
     * Declared volatile so that the double-checked lock in get() hands other threads a fully
     * constructed instance.
     */
    private static volatile AnalyticsHelper instance;

    /**
     * Cached analytics client, filled by init or on the first getAnalytics call; it depends on
     * context having been set.
     */
    private FirebaseAnalytics analytics;

    /**
     * Application context stored by init. While it is null, reportEvent returns without logging
     * anything.
     */
    private Context context;

    /**
     * Sends api_confirm_order_fail with the failure reason, the server-side order id, and the user
     * id and adid read from settings.
     */
    public void reportApiCheckOrderFail(String reason, String apiOrderId) {
        Bundle bundle = new Bundle();
        bundle.putString("reason", reason);
        bundle.putString("order_id", apiOrderId);
        bundle.putString("user_id", AppHawaSettings.INSTANCE.getUserid());
        bundle.putString("adid", AppHawaSettings.INSTANCE.getAdid());
        get().reportEvent("api_confirm_order_fail", bundle);
    }

    /**
     * Sends create_order_fail carrying only the reason, with no user or order identifiers.
     */
    public void reportApiCreateOrderFail(String reason) {
        Bundle bundle = new Bundle();
        bundle.putString("reason", reason);
        get().reportEvent("create_order_fail", bundle);
    }

    /**
     * Sends api_error with the failing API name, the app version name and vpn_status. vpn_status
     * is a boolean rather than a string, taken from VPNHawaManager at the time of the call.
     */
    public void reportApiFail(String reason, String api_name) {
        Bundle bundle = new Bundle();
        bundle.putString("reason", reason);
        bundle.putString("api_name", api_name);
        bundle.putString("app_version", AppHawaSettings.INSTANCE.getVersionName());
        bundle.putBoolean("vpn_status", VPNHawaManager.INSTANCE.isVPNActive());
        get().reportEvent("api_error", bundle);

    }

    /**
     * Sends api_order_verification, pairing the store order id with the server order id, the SKU
     * and the verification result text supplied by the caller.
     */
    public void reportApiOrderVerification(String sku, String api_result, String order_id, String api_order_id) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", AppHawaSettings.INSTANCE.getUserid());
        bundle.putString("result", api_result);
        bundle.putString("order_id", order_id);
        bundle.putString("api_order_id", api_order_id);
        bundle.putString("sku", sku);
        reportEvent("api_order_verification", bundle);
    }

    /**
     * A VIP state of exactly 1 yields user_type premium; any other value, such as 0 or 2, yields
     * free.
     */
    public void reportClickNavConnect() {
        Bundle bundle = new Bundle();
        if (AppHawaSettings.INSTANCE.getVipState() == 1) {
            bundle.putString("user_type", "premium");
        } else {
            bundle.putString("user_type", "free");
        }
        reportEvent("click_nav_connect", bundle);
    }

    /**
     * Uses the same premium or free rule as reportClickNavConnect, under the disconnect event
     * name.
     */
    public void reportClickNavDisconnect() {
        Bundle bundle = new Bundle();
        if (AppHawaSettings.INSTANCE.getVipState() == 1) {
            bundle.putString("user_type", "premium");
        } else {
            bundle.putString("user_type", "free");
        }
        reportEvent("click_nav_disconnect", bundle);
    }

    /**
     * For example, id "42" with a VIP state of 0 produces {id=42, user_type=free} under
     * click_nav_site.
     */
    public void reportClickNavSite(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        if (AppHawaSettings.INSTANCE.getVipState() == 1) {
            bundle.putString("user_type", "premium");
        } else {
            bundle.putString("user_type", "free");
        }
        reportEvent("click_nav_site", bundle);
    }

    /**
     * Sends click_purchase_btn with the SKU and the user id and adid from settings.
     */
    public void reportClickPurchaseBtn(String sku) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", AppHawaSettings.INSTANCE.getUserid());
        bundle.putString("adid", AppHawaSettings.INSTANCE.getAdid());
        bundle.putString("sku", sku);
        reportEvent("click_purchase_btn", bundle);
    }

    /**
     * Sends create_order_result with the SKU and the caller's result string, without an adid.
     */
    public void reportCreateApiOrder(String sku, String api_result) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", AppHawaSettings.INSTANCE.getUserid());
        bundle.putString("result", api_result);
        bundle.putString("sku", sku);
        reportEvent("create_order_result", bundle);
    }

    /**
     * dur is a boxed Long, so passing null makes the unboxing in putLong throw
     * NullPointerException before any event is sent.
     */
    public void reportDurNavSite(String id, Long dur) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putLong("dur", dur);
        reportEvent("dur_nav_site", bundle);
    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static AnalyticsHelper get() {

        if (instance == null) {
            synchronized (AnalyticsHelper.class) {
                if (instance == null) {
                    instance = new AnalyticsHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Private, so get() is the only way to obtain an instance.
     */
    private AnalyticsHelper() {
    }

    /**
     * Creates the FirebaseAnalytics client on first use and reuses it afterwards. reportEvent only
     * reaches this after confirming that context is non-null.
     */
    private FirebaseAnalytics getAnalytics() {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        return analytics;
    }

    /**
     * Keeps the application context rather than the one passed in, so the long-lived singleton
     * does not hold an Activity. The analytics client is then created eagerly.
     */
    public void init(Context cxt) {
        this.context = cxt.getApplicationContext();
        analytics = getAnalytics();
    }

    /**
     * Convenience overload for events without parameters. The null bundle is replaced with an
     * empty one by the two-argument version.
     */
    public void reportEvent(final String eventName) {
        reportEvent(eventName, null);
    }

    /**
     * Returns early, and the event is lost, if init has not run. A null bundle is replaced with an
     * empty one so that both logEvent and the log line's toString receive a real Bundle.
     */
    public void reportEvent(final String eventName, Bundle bundle) {
        if (context == null) {
            return;
        }

        if (bundle == null) {
            bundle = new Bundle();
        }
        getAnalytics().logEvent(eventName, bundle);
        LogHawaUtils.e("reportFirebaseEvent=="+eventName+"===="+bundle.toString());
    }
    //guide page--------------------------------------------------------------------------------------------

    public void reportEventShowGuidePage() {
        // Sends the guide-shown event with no parameters.
        reportEvent("show_splash_premium_guide");
    }

    //启动引导页展示上报    show_splash_premium_guide

    public void reportEventGuidePagePremium( final  String page) {
        // page identifies which of the guide's purchase buttons was tapped.
        final Bundle bundle = new Bundle();
        bundle.putString("page", page);
        get().reportEvent("click_splash_premium_purchase", bundle);
    }

    //    click_splash_premium_purchase  	启动引导页 三个高级版订阅按钮的点击

    public void reportEventGuidePageSign() {
        reportEvent("click_splash_premium_signin");
    }

    //Click_splash_premium_signin启动引导页 登录按钮点击上报

    public void reportEventGuidePageSkip() {
        reportEvent("click_splash_premium_skip");
    }

    //click_splash_premium_skip 启动引导页 跳过点击上报

    public void reportEventGuidePageClose() {
        reportEvent("close_splash_premium_guide");
    }

    //启动引导页关闭上报    close_splash_premium_guide

    //main activity guide page-------------------------------------------------------------------------------------------------------------

    public void reportGuideEvent(String position, String free_trial_type) {

        // Sends click_main_interface_premium_guide with the caller's position and free-trial type
        // strings.
        final Bundle bundle = new Bundle();
        bundle.putString("position", position);
        bundle.putString("free_trial_type", free_trial_type);
        get().reportEvent("click_main_interface_premium_guide", bundle);
    }

    //订阅页展示上报 visit_purchase_premium_page

    public void reportEventShowPremium(String free_trial_type, String free_trial_remain, String sku) {

        // A null or empty sku reports a page visit, visit_purchase_premium_page, without a sku.
        // Any other sku is added and reported as click_purchase_premium. For example, "" sends a
        // visit, and "monthly" sends a click with sku=monthly.
        final Bundle bundle = new Bundle();
        bundle.putString("free_trial_type", free_trial_type);
        bundle.putString("free_trial_remain", free_trial_remain);
        if (TextUtils.isEmpty(sku)) {
            get().reportEvent("visit_purchase_premium_page", bundle);
        } else {
            bundle.putString("sku", sku);
            get().reportEvent("click_purchase_premium", bundle);
        }
    }

    //sub privilege=====================================================================
    //订阅页订阅按钮点击上报 click_purchase_premium

    //subscribe====================================================================================
    //购买结果 purchase_result
    public void reportPurchaseResult(String sku, String result, String order_id, String api_order_id) {


        // Sends purchase_result with the user id, the store order id, the server order id, the SKU
        // and the result.
        final Bundle bundle = new Bundle();
        bundle.putString("user_id", AppHawaSettings.INSTANCE.getUserid());
        bundle.putString("result", result);
        bundle.putString("order_id", order_id);
        bundle.putString("api_order_id", api_order_id);
        bundle.putString("sku", sku);
        reportEvent("purchase_result", bundle);
    }
    //产品详情获取结果 product_detail_result

    public void reportProductDetailResult(String sku, String result) {

        // Sends product_detail_result with the user id, the SKU and the result of the product
        // lookup.
        final Bundle bundle = new Bundle();
        bundle.putString("user_id", AppHawaSettings.INSTANCE.getUserid());
        bundle.putString("result", result);
        bundle.putString("sku", sku);
        reportEvent("product_detail_result", bundle);
    }

    /**
     * Carries the same parameter set as reportPurchaseResult, under the separate event name
     * sure_purchase_result.
     */
    public void reportSurePurchaseResult(String sku, String result, String order_id, String api_order_id) {

        final Bundle bundle = new Bundle();
        bundle.putString("user_id", AppHawaSettings.INSTANCE.getUserid());
        bundle.putString("result", result);
        bundle.putString("order_id", order_id);
        bundle.putString("api_order_id", api_order_id);
        bundle.putString("sku", sku);
        reportEvent("sure_purchase_result", bundle);
    }

    //purchase premium====================================================================================
    //Pop展示上报  show_connect_success_pop_up     连接成功默认展示此事件
    //        show_free_user_connect_failed_pop_up      如果连接失败默认展示此事件
    public void reportEventShowPop(int type) {

        // free_trial_type joins the two free-limit settings as "limit_times_" + getAppFreeTimes()
        // + "_" + getAppFreeONETime(); values 3 and 30 would give limit_times_3_30. Types 0 to 3
        // select an event name, and any other type sends nothing.
        final Bundle bundle = new Bundle();
        bundle.putString("free_trial_type", "limit_times_" + AppHawaSettings.INSTANCE.getAppFreeTimes() + "_" + AppHawaSettings.INSTANCE.getAppFreeONETime());
        final JSONObject param = new JSONObject();
        try {
            param.put("free_trial_type", "limit_times_" + AppHawaSettings.INSTANCE.getAppFreeTimes() + "_" + AppHawaSettings.INSTANCE.getAppFreeONETime());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        //连接成功弹出
        if (type == 0) {
            get().reportEvent("show_connect_success_pop_up", bundle);
            // Besides the Firebase event, the same event name goes to
            // HawaApiReportHelper.successPop. This also holds for the failure pop-up types 2 and 3
            // below.
            HawaApiReportHelper.get().successPop("show_connect_success_pop_up");
        } else if (type == 1) {//结果点击
            get().reportEvent("click_connect_success_pop_up", bundle);
            HawaApiReportHelper.get().successPop("click_connect_success_pop_up");
        } else if (type == 2) {
            get().reportEvent("show_free_user_connect_failed_pop_up", bundle);
            HawaApiReportHelper.get().successPop("show_free_user_connect_failed_pop_up");
        } else if (type == 3) {
            get().reportEvent("click_free_user_connect_failed_pop_up", bundle);
            HawaApiReportHelper.get().successPop("click_free_user_connect_failed_pop_up");
        }

    }

    /**
     * price and value both carry the long amount from getGpprice(), and currency comes from
     * getPricecode(), alongside the store and server order ids.
     */
    public void reportEventPremiumSuccess(String productId, String gpOrderId, String apiOrderId) {
        final Bundle bundle = new Bundle();
        bundle.putString("product_id", productId);
        bundle.putLong("price", AppHawaSettings.INSTANCE.getGpprice());
        bundle.putString("currency", AppHawaSettings.INSTANCE.getPricecode());
        bundle.putLong("value", AppHawaSettings.INSTANCE.getGpprice());
        bundle.putString("currency", AppHawaSettings.INSTANCE.getPricecode());
        bundle.putString("order_id", gpOrderId);
        bundle.putString("api_order_id", apiOrderId);
        get().reportEvent("purchase_premium_success", bundle);
    }

    //support================================================================================
    //侧边栏点击上报	 sidebar_option
    public void reportEventSidebar(String result) {
        // option holds the sidebar entry string supplied by the caller, and only the Bundle is
        // sent to Firebase.
        final Bundle bundle = new Bundle();
        bundle.putString("option", result);
        final JSONObject param = new JSONObject();
        try {
            param.put("option", result);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        get().reportEvent("sidebar_option", bundle);
    }


    //splash page A====================================================================================
    //点击视图上报	click_flow_premium_btn
    public void reportEventClickFlowPremium() {

        // Sends click_flow_premium_btn with no parameters.
        reportEvent("click_flow_premium_btn");
    }


    //点击主界面上报	click_main_flow
    public void reportEventClickMainFlow() {

        // Sends click_main_flow with no parameters.
        reportEvent("click_main_flow");
    }
    //收到关闭提醒上报	close_flow_premium


    public void reportEventCloseFlowPremium() {

        // Sends close_flow_premium with no parameters.
        reportEvent("close_flow_premium");
    }
    //[event]弹出提示界面,上报	show_flow_pop

    public void reportEventShowFlowPop() {

        // Sends show_flow_pop with no parameters.
        reportEvent("show_flow_pop");
    }
    //点击接受流量上报	click_receive_flow_btn

    public void reportEventClickReceiveBtn() {

        // Sends click_receive_flow_btn with no parameters.
        reportEvent("click_receive_flow_btn");
    }
    //[event]展示上报	show_flow_premium


    public void reportEventShowFlowPremium() {

        // Sends show_flow_premium with no parameters.
        reportEvent("show_flow_premium");
    }

    //flow run out 上报	 flow_run_out


    public void reportEventFlowRunOut() {

        // Sends flow_run_out with no parameters.
        reportEvent("flow_run_out");
    }
    //splash page B===========================================================================================================
    //展示上报	show_second_premium_guide
    public void reportEventShowSecondGuidePage() {
        // Sends show_second_premium_guide with no parameters.
        reportEvent("show_second_premium_guide");
    }
    //点击订阅上报 click_second_premium_btn

    public void reportEventClickSecondGuidePremiumBtn() {

        // Sends click_second_premium_btn with no parameters.
        reportEvent("click_second_premium_btn");
    }

    //点击登录上报 	click_second_premium_sign_btn

    public void reportEventClickSecondGuideSignBtn() {

        // Sends click_second_premium_sign_btn with no parameters.
        reportEvent("click_second_premium_sign_btn");
    }
    //关闭上报	close_second_premium

    public void reportEventClickSecondGuideCloseBtn() {

        // Sends close_second_premium with no parameters.
        reportEvent("close_second_premium");
    }

    public void reportLaunchEvent() {


        // Sends launch_app with identity, user type and free-trial details. free_trial_remain is
        // getFreeTimes() turned into text by concatenating it with "".
        final Bundle bundle = new Bundle();
        bundle.putString("user_id", AppHawaSettings.INSTANCE.getUserid());
        bundle.putString("adid", AppHawaSettings.INSTANCE.getAdid());

        if (AppHawaSettings.INSTANCE.getVipState() == 1) {
            bundle.putString("user_type", "premium");
        } else {
            bundle.putString("user_type", "free");
        }

        bundle.putString("free_trial_type", "limit_times_" + AppHawaSettings.INSTANCE.getAppFreeTimes() + "_" + AppHawaSettings.INSTANCE.getAppFreeONETime());
        bundle.putString("free_trial_remain", AppHawaSettings.INSTANCE.getFreeTimes() + "");
        get().reportEvent("launch_app", bundle);
    }

    /**
     * Unlike reportLaunchEvent, vip_user_launch_app carries only the user id and adid, with no
     * user_type or trial fields.
     */
    public void reportVipLaunchEvent() {

        final Bundle bundle = new Bundle();
        bundle.putString("user_id", AppHawaSettings.INSTANCE.getUserid());
        bundle.putString("adid", AppHawaSettings.INSTANCE.getAdid());

        get().reportEvent("vip_user_launch_app", bundle);
    }

    public void reportVPNConnectEvent(String result, String reason, String const_time, String request_time, String connect_time) {

        // The timing strings come from the caller. The protocol, node port, IP, country and
        // connection type are read from settings when this runs, so they describe whichever server
        // is stored at that moment. The protocol is the server type converted to text.
        final Bundle bundle = new Bundle();
        bundle.putString("result", result);
        bundle.putString("reason", reason);
        bundle.putString("const_time", const_time);
        bundle.putString("request_time", request_time);
        bundle.putString("connect_time", connect_time);
        bundle.putString("protocol", AppHawaSettings.INSTANCE.getServerType() + "");
        bundle.putString("node_port", AppHawaSettings.INSTANCE.getPooo());
        bundle.putString("node_IP", AppHawaSettings.INSTANCE.getNodeaddress());
        bundle.putString("node_country", AppHawaSettings.INSTANCE.getServerName());
        bundle.putString("con_type", AppHawaSettings.INSTANCE.getUsercontype());
        if (AppHawaSettings.INSTANCE.getVipState() == 1) {
            bundle.putString("user_type", "premium");
        } else {
            bundle.putString("user_type", "free");
        }
        get().reportEvent("connect_vpn", bundle);
    }

    public void reportVPNDisConEvent(String result, String disType, int isVip) {

        // Here user_type comes from the isVip argument rather than from settings, and protocol is
        // stored as an int rather than a string. The caller's disType becomes reason, while
        // dis_type is read from settings.
        final Bundle bundle = new Bundle();

        bundle.putString("result", result);
        bundle.putString("reason", disType);
        bundle.putString("dis_type", AppHawaSettings.INSTANCE.getDisvpntype());
        bundle.putInt("protocol", AppHawaSettings.INSTANCE.getServerType());
        bundle.putString("node_country", AppHawaSettings.INSTANCE.getServerName());
        bundle.putString("node_port", AppHawaSettings.INSTANCE.getPooo());
        bundle.putString("node_IP", AppHawaSettings.INSTANCE.getNodeaddress());
        if (isVip == 1) {
            bundle.putString("user_type", "premium");
        } else {
            bundle.putString("user_type", "free");
        }
        get().reportEvent("disconnected_vpn", bundle);
    }
    public void reportEventPremiumResult(final String result,final String reason,final String sku,final String order_id,final String api_order_id) {

        // Sends purchase_premium with the result, the reason, the SKU and both order ids, all
        // passed in by the caller.
        final Bundle bundle = new Bundle();

        bundle.putString("result", result);
        bundle.putString("reason", reason);
        bundle.putString("sku", sku);
        bundle.putString("order_id", order_id);
        bundle.putString("api_order_id", api_order_id);
        get().reportEvent("purchase_premium", bundle);
    }

    public void reportEventFavorite(final  String countryname,final  boolean isfavorite) {

        // true sends click_favorite and false sends click_unfavorite; both carry only
        // node_country.
        final Bundle bundle = new Bundle();
        bundle.putString("node_country", countryname);
        if (isfavorite) {
            get().reportEvent("click_favorite", bundle);
        } else {
            get().reportEvent("click_unfavorite", bundle);
        }
    }

    public void reportEventSwitchAuto(final String result) {

        final Bundle bundle = new Bundle();
        // result carries the caller's auto-connect switch value under switch_auto_connect.
        bundle.putString("result", result);
        get().reportEvent("switch_auto_connect", bundle);
    }


    public void reportEventSwitchProtocol(final String result) {

        final Bundle bundle = new Bundle();
        // result carries the caller's protocol choice under switch_protocol.
        bundle.putString("result", result);
        get().reportEvent("switch_protocol", bundle);
    }


    public void reportEventRegister(final String result,final  String reason,final  int type) {
        // A type of 0 reports register, and any other type reports login, with the same result and
        // reason.
        final Bundle bundle = new Bundle();
        bundle.putString("result", result);
        bundle.putString("reason", reason);
        if (type == 0) {
            get().reportEvent("register", bundle);
        } else {
            get().reportEvent("login", bundle);
        }
    }

    public void reportEventChangeServer(final  String status,final String downspeed,final  String upspeed,final String id) {
        // All four values, including the speeds, are sent as the caller's strings under
        // click_change_server_location.
        final Bundle bundle = new Bundle();
        bundle.putString("vpn_status", status);
        bundle.putString("download_speed", downspeed);
        bundle.putString("upload_speed", upspeed);
        bundle.putString("server_id", id);
        get().reportEvent("click_change_server_location", bundle);
    }


    public void reportShowNavSource(final String  source){
        // Every source-specific show is followed by show_nav_total, so the total counts each call
        // regardless of source.
        final Bundle bundle = new Bundle();
        bundle.putString("source", source);
        get().reportEvent("show_nav_source", bundle);
        reportShowNavTotal();
    }

    /**
     * Sends show_nav_total with an empty Bundle. It can also be called on its own to count a show
     * without a source.
     */
    public void reportShowNavTotal() {
        get().reportEvent("show_nav_total");
    }
}
