/*
 * Sends named analytics events with key-value parameters to the AppsFlyer SDK through one lazily
 * created, process-wide instance. Callers get it with get(), call init once with any Context, and
 * then call the report methods. Each report method builds a fresh HashMap, often adding the user
 * id, price, VIP state or node details read from AppHawaSettings.INSTANCE at call time. Every
 * report method ends in reportEvent(String, Map), which drops the event while no context has been
 * set and logs each event the SDK acknowledges.
 */
package com.seldatec.base.analytics;

import android.content.Context;

import com.android.support.Logger;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.seldatec.base.settings.AppHawaSettings;

import java.util.HashMap;
import java.util.Map;

public class AppsflyerHawaHelper {
    /**
     * Volatile so that the double-checked locking in get() never hands another thread a partly
     * built instance.
     */
    private static volatile AppsflyerHawaHelper instance;
    /**
     * Application context set by init. It stays null until then, and reportEvent discards events
     * while it is null.
     */
    private Context context;
    /**
     * Cached SDK handle, filled by init or on first use through getAnalytics.
     */
    private AppsFlyerLib analytics;

    private AppsflyerHawaHelper() {

    }

    /**
     * The unsynchronized first check skips the lock once the instance exists. The second check
     * inside the lock stops two racing threads from each building one.
     */
    public static AppsflyerHawaHelper get() {
        if (instance == null) {
            synchronized (AppsflyerHawaHelper.class) {
                if (instance == null) {
                    instance = new AppsflyerHawaHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the SDK singleton the first time it is needed, so report calls work even if
     * analytics was never assigned.
     */
    private AppsFlyerLib getAnalytics() {
        if (analytics == null) {
            analytics = AppsFlyerLib.getInstance();
        }
        return analytics;
    }


    public void init(Context ctx) {
        // Keeps the application context rather than ctx itself, so the long-lived singleton does
        // not hold on to an Activity. Calling init again just replaces it.
        this.context = ctx.getApplicationContext();
        analytics = getAnalytics();
    }

    /**
     * Sends an event with no parameters; reportEvent(String, Map) turns the null into an empty
     * map.
     */
    public void reportEvent(String label) {
        reportEvent(label, null);
    }




    /**
     * order is sent as order_id and orderId as api_order_id; user_id is read from settings when
     * the method runs.
     */
    public void reportPurchaseResult(String sku, String result ,String order,String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("sku", sku);
        params.put("user_id", AppHawaSettings.INSTANCE.getUserid());
        params.put("result", result);
        params.put("order_id", order);
        params.put("api_order_id", orderId);
        reportEvent("purchase_result", params);
    }

    /**
     * Same keys and argument mapping as reportPurchaseResult, logged as sure_purchase_result.
     */
    public void reportSurePurchaseResult(String sku, String result ,String order,String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("sku", sku);
        params.put("result", result);
        params.put("user_id", AppHawaSettings.INSTANCE.getUserid());
        params.put("order_id", order);
        params.put("api_order_id", orderId);
        reportEvent("sure_purchase_result", params);
    }

    public void reportCreateApiOrder(String sku,String result) {
        Map<String, Object> params = new HashMap<>();
        params.put("sku", sku);
        params.put("result", result);
        params.put("user_id", AppHawaSettings.INSTANCE.getUserid());
        reportEvent("create_order_result", params);
    }

    /**
     * Same order_id and api_order_id mapping as the purchase result events.
     */
    public void reportApiOrderVerification(String sku,String result ,String order,String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("sku", sku);
        params.put("result", result);
        params.put("user_id", AppHawaSettings.INSTANCE.getUserid());
        params.put("order_id", order);
        params.put("api_order_id", orderId);
        reportEvent("api_order_verification", params);
    }



    public void reportProductDetailResult(String sku,String result) {
        Map<String, Object> params = new HashMap<>();
        params.put("sku", sku);
        params.put("result", result);
        params.put("user_id", AppHawaSettings.INSTANCE.getUserid());
        reportEvent("product_detail_result", params);
    }


    public void reportClickPurchaseBtn(String sku) {
        Map<String, Object> params = new HashMap<>();
        params.put("sku", sku);
        params.put("user_id", AppHawaSettings.INSTANCE.getUserid());
        reportEvent("click_purchase_btn", params);
    }

    /**
     * Logged under create_order_fail, carrying only the reason and no user id.
     */
    public void reportEnterCreateOrderEvent(String reason) {
        Map<String, Object> params = new HashMap<>();
        params.put("reason", reason);
        reportEvent("create_order_fail", params);
    }

    public void reportEnterBugVIPEvent(String position) {
        Map<String, Object> params = new HashMap<>();
        params.put("position", position);
        // free_trial_type is limit_duration_ joined with getAppFreeTimes(); for example, a value
        // of 3 gives limit_duration_3.
        params.put("free_trial_type", "limit_duration_" + AppHawaSettings.INSTANCE.getAppFreeTimes());
        reportEvent("click_main_interface_premium_guide", params);
    }

    /**
     * Uses the same free_trial_type value as reportEnterBugVIPEvent.
     */
    public void reportBugVIPPageEvent() {
        Map<String, Object> params = new HashMap<>();
        params.put("free_trial_type", "limit_duration_" + AppHawaSettings.INSTANCE.getAppFreeTimes());
        reportEvent("visit_purchase_premium_page", params);
    }

    public void reportBugVIPPageClickEvent(String sku) {
        Map<String, Object> params = new HashMap<>();
        params.put("free_trial_type", "limit_duration_" + AppHawaSettings.INSTANCE.getAppFreeTimes());
        params.put("sku", sku);
        reportEvent("click_purchase_premium", params);
    }

    /**
     * msg is sent under the reason key. No user_id or free_trial_type is attached.
     */
    public void reportBugVIPResultEvent(String result, String msg,String sku, String order,String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("result", result);
        params.put("reason", msg);
        params.put("sku", sku);
        params.put("order_id", order);
        params.put("api_order_id", orderId);
        reportEvent("purchase_premium", params);
    }

    /**
     * Uses the product_id key rather than sku, and takes price and currency from getGpprice and
     * getPricecode in settings.
     */
    public void reportBugVIPSuccessEvent(String sku , String order,String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", sku);
        params.put("price", AppHawaSettings.INSTANCE.getGpprice());
        params.put("currency", AppHawaSettings.INSTANCE.getPricecode());
        params.put("order_id", order);
        params.put("api_order_id", orderId);
        reportEvent("purchase_premium_success", params);
    }

    /**
     * status is sent under the result key.
     */
    public void reportEnterAutoEvent(String status) {
        Map<String, Object> params = new HashMap<>();
        params.put("result", status);
        reportEvent("switch_auto_connect", params);
    }

    /**
     * result and msg go out under result and reason; the login event below uses the same pair.
     */
    public void reportRegisterEvent(String result, String msg) {
        Map<String, Object> params = new HashMap<>();
        params.put("result", result);
        params.put("reason", msg);
        reportEvent("register", params);
    }

    public void reportLoginEvent(String result, String msg) {
        Map<String, Object> params = new HashMap<>();
        params.put("result", result);
        params.put("reason", msg);
        reportEvent("login", params);
    }

    /**
     * Most values are fixed: new_subscription is true, the coupon fields are empty and the method
     * is Google Play. Revenue and currency come from settings, and only expirationDate comes from
     * the caller.
     */
    public void reportAfSubscribeEvent(String expirationDate) {
        Map<String, Object> params = new HashMap<>();
        params.put("new_subscription", true);
        params.put("af_coupon_code", "");
        params.put("coupon_code_value", "");
        params.put("af_revenue", AppHawaSettings.INSTANCE.getGpprice());
        params.put("af_currency", AppHawaSettings.INSTANCE.getPricecode());
        params.put("subscription_method", "Google Play");
        params.put("expiration_date", expirationDate);
        reportEvent("af_subscribe", params);
    }

    public void reportVPNConnectEvent(String result, String msg, String serverType,
                                      String serverName, String port, String nodeIp, String sTime, String reTime,
                                      String vpnCreateTime, String conTime, String serverProcessTime) {
        // Caller timings are renamed: sTime becomes const_time, reTime becomes request_time,
        // vpnCreateTime becomes connect_time and conTime becomes response_time. con_type and
        // user_type come from settings.
        Map<String, Object> params = new HashMap<>();
        params.put("result", result);
        params.put("reason", msg);
        params.put("protocol", serverType);
        params.put("node_country", serverName);
        params.put("node_port", port);
        params.put("node_IP", nodeIp);
        params.put("const_time", sTime);
        params.put("request_time", reTime);
        params.put("connect_time", vpnCreateTime);
        params.put("con_type", AppHawaSettings.INSTANCE.getUsercontype());
        params.put("response_time", conTime);
        params.put("server_process_time", serverProcessTime);
        // Only a VIP state of exactly 1 counts as premium; 0 or any other number maps to free.
        if (AppHawaSettings.INSTANCE.getVipState() == 1) {
            params.put("user_type", "premium");
        } else {
            params.put("user_type", "free");
        }
        reportEvent("connect_vpn", params);
    }

    /**
     * Unlike the connect event, node details come from settings rather than arguments. user_type
     * is decided by the vipState argument, with the same 1-means-premium rule, instead of the
     * stored state.
     */
    public void reportVPNDisConnectEvent(String result, String msg,int vipState) {
        Map<String, Object> params = new HashMap<>();
        params.put("result", result);
        params.put("reason", msg);
        params.put("dis_type", AppHawaSettings.INSTANCE.getDisvpntype());
        params.put("protocol", AppHawaSettings.INSTANCE.getServerType());
        params.put("node_country", AppHawaSettings.INSTANCE.getServerName());
        params.put("node_port", AppHawaSettings.INSTANCE.getPooo());
        params.put("node_IP", AppHawaSettings.INSTANCE.getNodeaddress());
        if (vipState == 1) {
            params.put("user_type", "premium");
        } else {
            params.put("user_type", "free");
        }
        reportEvent("disconnected_vpn", params);
    }

    public void reportEvent(String eventName, Map<String, Object> params) {
        // Returns without sending anything when init has not set a context, so early calls are
        // lost rather than queued.
        if (context == null) {
            return;
        }
        // A null params is replaced with an empty map so the SDK always receives a map.
        if (params == null) {
            params = new HashMap<>();
        }
        // params may be reassigned above, so it is not effectively final and the anonymous
        // listener cannot capture it; this copy can.
        Map<String, Object> finalParams = params;
        // The send completes through the listener callbacks; on success, only the event name and
        // params are logged.
        getAnalytics().logEvent(context, eventName, params, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                Logger.e(("AppsFlyerLib==" + "onSuccess:" + eventName + finalParams));
            }

            // The error code and message are discarded, so failed sends are not logged here.
            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * serverCountry is sent as node_country, the same key the VPN connect and disconnect events
     * use.
     */
    public void reportFavoriteEvent(String serverCountry) {
        Map<String, Object> params = new HashMap<>();
        params.put("node_country", serverCountry);
        reportEvent("click_favorite", params);
    }

    public void reportUnFavoriteEvent(String serverCountry) {
        Map<String, Object> params = new HashMap<>();
        params.put("node_country", serverCountry);
        reportEvent("click_unfavorite", params);
    }

    public void reportClickNavConnect() {
        Map<String, Object> params = new HashMap<>();
        // user_type follows the same 1-means-premium rule as the VPN connect event; the disconnect
        // button event below repeats it.
        if (AppHawaSettings.INSTANCE.getVipState() == 1) {
            params.put("user_type", "premium");
        } else {
            params.put("user_type", "free");
        }
        reportEvent("click_nav_connect", params);
    }

    public void reportClickNavDisconnect() {
        Map<String, Object> params = new HashMap<>();
        if (AppHawaSettings.INSTANCE.getVipState() == 1) {
            params.put("user_type", "premium");
        } else {
            params.put("user_type", "free");
        }
        reportEvent("click_nav_disconnect", params);
    }

    /**
     * siteName is sent under id, the same key reportDurNavSite uses.
     */
    public void reportClickNavSite(String siteName) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", siteName);
        if (AppHawaSettings.INSTANCE.getVipState() == 1) {
            params.put("user_type", "premium");
        } else {
            params.put("user_type", "free");
        }
        reportEvent("click_nav_site", params);
    }

    /**
     * The protocol name is sent under the result key.
     */
    public void reportSwitchEvent(String protocolName) {
        Map<String, Object> params = new HashMap<>();
        params.put("result", protocolName);
        reportEvent("switch_protocol", params);
    }

    /**
     * Sends two events in order: show_nav_source with the source, then the parameterless
     * show_nav_total.
     */
    public void reportShowNavSource(String source) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        reportEvent("show_nav_source", params);
        reportShowNavTotal();
    }

    public void reportShowNavTotal() {
        reportEvent("show_nav_total");
    }

    /**
     * duration is put in the map as given, under dur, next to the site id.
     */
    public void reportDurNavSite(String siteName, Long duration) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", siteName);
        params.put("dur", duration);
        reportEvent("dur_nav_site", params);
    }

    /**
     * The parameterless UI events from here on go through reportEvent(String) and carry no user id
     * or VIP state.
     */
    public void reportEventClickMainFlow() {
        reportEvent("click_main_flow");
    }

    public void reportEventClickFlowPremium() {
        reportEvent("click_flow_premium_btn");
    }

    public void reportEventClickSecondGuidePremiumBtn() {
        reportEvent("click_second_premium_btn");
    }

    public void reportEventClickSecondGuideSignBtn() {
        reportEvent("click_second_premium_sign_btn");
    }

    public void reportEventClickSecondGuideCloseBtn() {
        reportEvent("close_second_premium");
    }

    public void reportEventCloseFlowPremium() {
        reportEvent("close_flow_premium");
    }

    public void reportEventGuidePageClose() {
        reportEvent("close_splash_premium_guide");
    }

    public void reportEventGuidePageSkip() {
        reportEvent("click_splash_premium_skip");
    }

    public void reportEventGuidePageSign() {
        reportEvent("click_splash_premium_signin");
    }

    /**
     * The only splash guide event with a parameter: guideType is sent under page.
     */
    public void reportEventGuidePagePremium(String guideType) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", guideType);
        reportEvent("click_splash_premium_purchase", params);
    }

    public void reportEventFlowRunOut() {
        reportEvent("flow_run_out");
    }

    public void reportEventShowFlowPremium() {
        reportEvent("show_flow_premium");
    }

    public void reportEventShowSecondGuidePage() {
        reportEvent("show_second_premium_guide");
    }

    public void reportEventShowFlowPop() {
        reportEvent("show_flow_pop");
    }

    public void reportEventShowGuidePage() {
        reportEvent("show_splash_premium_guide");
    }

    /**
     * Like every event here, this one is dropped if init has not run yet.
     */
    public void reportEventClickReceiveBtn() {
        reportEvent("click_receive_flow_btn");
    }


}
