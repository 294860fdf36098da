/*
 * Keeps the app's saved settings, counters and timestamps as Kotlin properties. Each getter and
 * setter reads or writes one of two named stores obtained from
 * HawaMmkvHelper.getInstance().get(...): DATA_USER for most values and DATA_DEVICE for a smaller
 * set. Apart from the datalist field, the object holds no values of its own, so every read goes to
 * the store. Each getter supplies its own default for a missing key, and the nullable Int, Long
 * and Boolean setters ignore null, leaving the old value in place. Behaviour report events are
 * kept as one Gson JSON string: setDataList reloads the list, appends to it and rewrites it,
 * getDataList parses it, and deleteDataList wipes it.
 */
package com.seldatec.base.settings

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seldatec.base.model.HawaReportUserBehaviorEventBody

/**
 * As a Kotlin object there is one shared instance and no init step, so any property can be read
 * before anything has been written, and it then returns its getter's default.
 */
object AppHawaSettings {
    /**
     * Name of the store used by most properties. Which store a property uses decides where its
     * value lives, so moving a property from one store name to the other makes it read its default
     * instead of what was saved earlier.
     */
    private const val DATA_USER = "data_user"
    /**
     * Second store name, used by firstEnterGuide, firstEnterGuideTime, firstLaunch, appColdStart,
     * appColdStartAuto, autoVpn, saveOrder, certificate, ping and the device description fields
     * such as brand, deviceModel and osName.
     */
    private const val DATA_DEVICE = "data_device"
    /**
     * Key, inside the DATA_USER store, of the single JSON array that setDataList writes and
     * getDataList parses.
     */
    private const val API_REPORT_DATA = "api_report_data"
    private const val NODE_COUNTRY = "node_country"
    private const val REPORT_TIME = "report_time"
    private const val SERVER_NAME = "server_name"
    /**
     * The store sees the key text, not the constant name: SERVER_ADDRESS is saved as "address" and
     * SERVER_EMAIL as "email". Changing any of these strings makes existing saved values
     * unreachable, and the getters then fall back to their defaults.
     */
    private const val SERVER_ADDRESS = "address"
    private const val SERVER_UPLOAD = "server_upload"
    private const val SERVER_DOWNLOAD = "server_download"
    private const val SERVER_CHANNEL_TYPE = "server_channel_type"
    private const val SERVER_TYPE = "server_type"
    private const val SERVER_EMAIL = "email"
    private const val USERID = "user_id"
    private const val NICK = "nick"
    private const val PW = "pw"
    private const val POO = "poo"
    private const val COUNTRY = "country"
    private const val IN_ADDRESS = "in_address"
    private const val WAI_ADDRESS = "wai_address"
    private const val CERTI = "certificate"
    private const val APP_NAME = "app_name"
    private const val VERSION_CODE = "version_code"
    private const val VERSION_NAME = "version_name"
    private const val NETWORK = "network"
    private const val BRAND = "brand"
    private const val DEVICE_MODEL = "devicemodel"
    private const val DEVICE_GATEWAY = "devicegateway"
    private const val SYSTEM_VERSION = "systemversion"
    private const val OS_NAME = "os_name"
    private const val LANGUAGE = "language"
    private const val ACCESS_TOKEN = "access_token"
    private const val VIP_STATE = "vip_state"
    private const val VIP_TIME = "vip_time"
    private const val FREE_TIMES = "free_trial_cnt"
    private const val APP_FREE_TIMES = "app_free_trial_cnt"
    private const val APP_FREE_ONE_TIME = "app_free_trial_one_time"
    private const val CONVPNADDRESS = "convpnaddress"
    private const val CONVPNNAME = "convpnname"
    private const val CONVPNPORT = "convpnport"
    private const val ADID = "adid"

    private const val GPPRICE = "gpprice"
    private const val PRICECURRENCYCODE = "price_currency_code"
    private const val DISVPNTYPE = "disVpnType"
    private const val AD_TYPE = "ad_type"
    private const val ORIGIN = "origin"
    private const val ACTION = "action"
    private const val HAWA_PUSH_ACTION = "hawa_push_action"


    private const val SAVE_ORDER = "save_order"
    private const val ORDER_ID = "order_id"
    private const val ISAUTOVPN = "autovpn"
    private const val CON_VPN_FAIL_REASON = "con_vpn_fail_reason"
    private const val SERVERTIME = "servertime"
    private const val CONVPNSUCCESSTIME = "convpnsuccesstime"
    private const val REQUESTTIME = "requesttime"
    private const val CONVPNFAILETIME = "convpnfailetime"
    private const val GETNODETIME = "getnodetime"
    private const val CONVPNTYPE = "convpntypet"
    private const val USER_CON_TYPE = "usercontype"
    private const val GPSUBRESULT = "subResult"
    private const val APP_START = "app_start"
    private const val APP_START_AUTO = "app_start_auto"
    private const val OTHERAPPPACKAGENAME = "otherapppaname"
    private const val OTHERAPPTYPE = "otherapptype"
    private const val EASTERSWIFTEGG = "easterswiftegg"
    private const val OPENCONTYPE = "opencontype"
    private const val STARTCONTIME = "startcontime"
    private const val SMART_TYPE = "smartType"

    private const val IPWEVPNADDRESS = "ipwevpnaddress"
    private const val IPWEVPNADDRESSBAK = "ipwevpnaddressbak"
    private const val SWITCHTOIP = "switchToIp"

    private const val DOMAINNAME = "domainName"
    private const val SELECTSERVERID = "selectserverid" //  当前链接的节点ID

    private const val GUIDEBTN = "guide_btn"
    private const val GUIDESKU = "guide_sku" //  首页引导购买的商品ID
    private const val GUIDEBOTTOM = "guide_bottom_text"

    private const val FIRSTCONVONSUCCESSTIME = "first_convpn_success_time"//  第一次成功连接服务器的时间
    private const val NEWUSER = "newuser"
    private const val PUSHSHOW = "pushshow"//  推送展示
    private const val PUSHCLICK = "pushclick"//  推送点击
    private const val NOTIFITITLE = "notificationTitle"//  通知栏标题
    private const val NOTIFICONTENT = "notificationContent"//  通知栏内容
    private const val PERMISSIONTIME = "permissiontime"//  请求权限的时间

    private const val PERMISSIONCOUNT = "permissioncount"//  请求权限的次数

    private const val GOOGID = "googid"
    private const val FLOWSIGNSTATE = "flowsignstate"//  流量配置弹窗标识

    private const val FLOWCLICKTIME = "flowclicktime"

    private const val APIPUSHCLICK = "apipushclick"//提交服务器push是否点击

    private const val FREETIME = "free_time"

    private const val DISCOUNT_YEAR = "discount_year"//展示折扣

    private const val RANDOM = "random"//连接成功广告展示概率


    private const val OPENHOMETIME = "openhometime"//点击首页主按钮的时间

    private const val NODEADDRESS = "nodeaddress"//节点地址

    private const val FIRSGUIDE = "first_guide"//第一次进引导标识

    private const val FIRSTLAUNCH= "first_launch"

    private const val ENTERGUIDETIME = "enterguidetime"


    private const val LING_PING= "befor_link_ping"
    private const val FIRSTCONVONSUCCESS= "first_convpn_success"
    private const val DOMAINNAMEIP = "domainname_ip"

    private const val USER_WARING_FLOW = "user_warning_flow"
    private const val USER_REMAIN_FLOW = "user_remain_flow"
    private const val isSwitchServerNode = "isSwitchServerNode"

    private const val USER_RECEIVE_FLOW_STATE = "user_receive_flow_state" //用户流量领取状态
    private const val USER_FLOW = "user_flow"
    private const val USER_TOTAL_FLOW = "user_total_flow"

    private const val FIRSGUIDETIME = "24_first_guide_time" //第一次进引导时间
    private const val SHOWGUIDECOUNT_24 = "showguidecount_24" //引导弹框弹出次数


    /**
     * Reads false until true is stored, and it is kept in DATA_USER.
     */
    var signFlowState: Boolean
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getBoolean(FLOWSIGNSTATE, false)
        set(aBoolean) = HawaMmkvHelper.getInstance().get(DATA_USER).putBoolean(FLOWSIGNSTATE, aBoolean)

    /**
     * Long time properties like this one return System.currentTimeMillis() when nothing is stored,
     * so a missing value reads as the moment of the read. For example, now minus flowClickTime
     * comes out near 0 before the first write, not as a large gap.
     */
    var flowClickTime:Long?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getLong(FLOWCLICKTIME, System.currentTimeMillis())
        set(aLong) {
            // Null is skipped, so assigning null keeps the previously stored time instead of
            // removing it. The same null check repeats in the Int?, Long? and Boolean? setters
            // below.
            if (aLong != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putLong(FLOWCLICKTIME, aLong)
            }
        }

    /**
     * Kept as text with the default "50%". A caller that needs a number must parse it, percent
     * sign included.
     */
    var randomConsuccess: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(RANDOM, "50%")
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(RANDOM, s)
    /**
     * The push-related strings here default to an empty string, not null, when absent, and their
     * setters hand the value, null included, straight to putString.
     */
    var pushAdType: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(AD_TYPE, "")
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(AD_TYPE, s)

    var pushOrigin: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(ORIGIN, "")
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(ORIGIN, s)

    var hawaPushAction: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(HAWA_PUSH_ACTION, "")
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(HAWA_PUSH_ACTION, s)

    var hawaAction: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(ACTION, "")
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(ACTION, s)

    /**
     * Int properties like this one read 0 when missing, so callers cannot tell a stored 0 from no
     * value.
     */
    var warningFlow: Int?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getInt(USER_WARING_FLOW, 0)
        set(value) {
            if (value != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putInt(USER_WARING_FLOW, value)
            }

        }

    var userRemainFlow: Int?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getInt(USER_REMAIN_FLOW, 0)
        set(value) {
            if (value != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putInt(USER_REMAIN_FLOW, value)
            }

        }

    var userReceiveState: Int?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getInt(USER_RECEIVE_FLOW_STATE, 0)
        set(value) {
            if (value != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putInt(USER_RECEIVE_FLOW_STATE, value)
            }

        }

    var userFlow: Int?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getInt(USER_FLOW, 0)
        set(value) {
            if (value != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putInt(USER_FLOW, value)
            }
        }

    /**
     * Kept as text with the default "150MB", unlike the Int flow counters above. This setter has
     * no null check and passes the value straight through.
     */
    var userTotalFlow: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(USER_TOTAL_FLOW, "150MB")
        set(value) {
            HawaMmkvHelper.getInstance().get(DATA_USER).putString(USER_TOTAL_FLOW, value)

        }

    /**
     * Defaults to true, the opposite of firstLaunch below. A fresh install therefore reads
     * firstEnterGuide as true and firstLaunch as false until each is written.
     */
    var firstEnterGuide: Boolean
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getBoolean(FIRSGUIDE, true)
        set(isFirstGuide) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putBoolean(FIRSGUIDE, isFirstGuide)

    /**
     * Reads as the current time until it is set, so on its own it cannot show whether a first
     * success happened. firstConvpnSuccess records that separately, with a false default.
     */
    var firstConvpnSuccessTime: Long?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getLong(FIRSTCONVONSUCCESSTIME, System.currentTimeMillis())
        set(aLong) {
            if (aLong != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putLong(FIRSTCONVONSUCCESSTIME, aLong)
            }
        }

    var firstConvpnSuccess: Boolean
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getBoolean(FIRSTCONVONSUCCESS, false)
        set(value) = HawaMmkvHelper.getInstance().get(DATA_USER).putBoolean(FIRSTCONVONSUCCESS, value)

    /**
     * To increment, read, add one and assign back: a stored 2 becomes 3. When nothing is stored,
     * the read gives 0, so the first increment stores 1.
     */
    var showguidepagecount: Int?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getInt(SHOWGUIDECOUNT_24, 0)
        set(value) {
            if (value != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putInt(SHOWGUIDECOUNT_24, value)
            }
        }

    /**
     * Non-null Long in DATA_DEVICE. Like the nullable time properties it reads
     * System.currentTimeMillis() when absent, but its setter writes every value it receives.
     */
    var firstEnterGuideTime:Long
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getLong(FIRSGUIDETIME,System.currentTimeMillis())
        set(value) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putLong(FIRSGUIDETIME,value)

    var enterGuideTime:Long?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getLong(ENTERGUIDETIME,System.currentTimeMillis())
        set(value) {
            if (value != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putLong(ENTERGUIDETIME,value)
            }
        }

    var firstLaunch:Boolean
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getBoolean(FIRSTLAUNCH, false)
        set(value) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putBoolean(FIRSTLAUNCH, value)

    /**
     * The default product id text is returned until a different one is stored under GUIDESKU.
     */
    var guidesku: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(GUIDESKU, "hawa_firstguide_year")
        set(guidesku) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(GUIDESKU, guidesku)


    /**
     * Declared nullable, yet the getter applies !!, so a null from getString throws
     * NullPointerException rather than being returned.
     */
    var gpSubResult: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(GPSUBRESULT, "")!!
        set(stringSet) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(GPSUBRESULT, stringSet)

    var discount: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(DISCOUNT_YEAR, "save29%")
        set(discount) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(DISCOUNT_YEAR, discount)

    var smartType: Int?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getInt(SMART_TYPE, 0)
        set(value) {
            if (value != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putInt(SMART_TYPE, value)
            }
        }

    /**
     * -100 is returned when nothing is stored, so a stored -100 cannot be told apart from no
     * selection.
     */
    var selectserverid: Int?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getInt(SELECTSERVERID, -100)
        set(selectserverid) {
            if (selectserverid != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putInt(SELECTSERVERID, selectserverid)
            }
        }

    /**
     * Unlike most time properties in this object, the default here is 0L rather than the current
     * time, so an unset value reads as the epoch.
     */
    var freeTime: Long?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getLong(FREETIME, 0L)
        set(aLong) {
            if (aLong != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putLong(FREETIME, aLong)
            }
        }

    var domain_ip: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(DOMAINNAMEIP, "api.service.example")
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(DOMAINNAMEIP, s)

    var convpnfailetime: Long?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getLong(CONVPNFAILETIME, System.currentTimeMillis())
        set(aLong) {
            if (aLong != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putLong(CONVPNFAILETIME, aLong)
            }
        }

    var reporttime: Long?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getLong(REPORT_TIME, System.currentTimeMillis())
        set(aLong) {
            if (aLong != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putLong(REPORT_TIME, aLong)
            }
        }

    /**
     * Non-null String. The getter asserts the read with !!, and the declared type lets the setter
     * accept only non-null values.
     */
    var nodeCountry: String
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(NODE_COUNTRY, "")!!
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(NODE_COUNTRY, s)

    /**
     * DATA_DEVICE flag that reads false until written. appColdStartAuto uses the same pattern
     * under its own key.
     */
    var appColdStart: Boolean
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getBoolean(APP_START, false)
        set(coldStart) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putBoolean(APP_START, coldStart)

    var googid: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(GOOGID, "")
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(GOOGID, s)

    var nodeaddress: String
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(NODEADDRESS, "")!!
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(NODEADDRESS, s)

    var domainname: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(DOMAINNAME, "https://api.service.example")
        set(domain) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(DOMAINNAME, domain)

    /**
     * This property and ipwevpnaddressbak share the same default address and differ only once one
     * of them is written.
     */
    var ipwevpnaddress: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(IPWEVPNADDRESS, "203.0.113.10")
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(IPWEVPNADDRESS, s)

    var ipwevpnaddressbak: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(IPWEVPNADDRESSBAK, "203.0.113.10")
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(IPWEVPNADDRESSBAK, s)

    var switchtoip: Boolean
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getBoolean(SWITCHTOIP, false)
        set(b) = HawaMmkvHelper.getInstance().get(DATA_USER).putBoolean(SWITCHTOIP, b)

    /**
     * In-memory copy of the report list. setDataList replaces it on every call and deleteDataList
     * clears it, so reading it directly gives the list as of the last of those calls, not what the
     * store holds now.
     */
    var datalist: MutableList<HawaReportUserBehaviorEventBody>? = mutableListOf<HawaReportUserBehaviorEventBody>()

    var apipushclick: Boolean
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getBoolean(APIPUSHCLICK, false)
        set(b) = HawaMmkvHelper.getInstance().get(DATA_USER).putBoolean(APIPUSHCLICK, b)

    var pushshow: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(PUSHSHOW, "")
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(PUSHSHOW, s)

    var pushclick: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(PUSHCLICK, "")
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(PUSHCLICK, s)

    var notificationTitle: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(NOTIFITITLE, "#Notice\uD83D\uDE43")
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(NOTIFITITLE, s)

    var notificationContent: String?
        get() = HawaMmkvHelper.getInstance()
            .get(DATA_USER).getString(NOTIFICONTENT, "Your privacy needs to be protected!")
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(NOTIFICONTENT, s)

    /**
     * Counter that reads 0 when missing. Assigning null leaves the stored count unchanged.
     */
    var permiscount: Int?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getInt(PERMISSIONCOUNT, 0)
        set(int) {
            if (int != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putInt(PERMISSIONCOUNT, int)
            }
        }

    var permisshowtime: Long?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getLong(PERMISSIONTIME, System.currentTimeMillis())
        set(aLong) {
            if (aLong != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putLong(PERMISSIONTIME, aLong)
            }
        }

    /**
     * Reads false until written, so a user counts as new only after true has been stored.
     */
    var newuser: Boolean
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getBoolean(NEWUSER, false)
        set(boolean) = HawaMmkvHelper.getInstance().get(DATA_USER).putBoolean(NEWUSER, boolean)

    var openhometime: Long?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getLong(OPENHOMETIME, System.currentTimeMillis())
        set(aLong) {
            if (aLong != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putLong(OPENHOMETIME, aLong)
            }
        }

    /**
     * Uses the caller's string itself as the key in DATA_USER and defaults to the current time.
     * Keys passed here share one namespace with the constants above and with the keys given to
     * getOtherOnce and getIsClick, so one string used for two purposes hits the same entry.
     */
    fun getOtherAppShowTime(otherApp: String): Long? =
        HawaMmkvHelper.getInstance().get(DATA_USER).getLong(otherApp, System.currentTimeMillis())

    fun setOtherAppShowTime(otherApp: String, time: Long) =
        HawaMmkvHelper.getInstance().get(DATA_USER).putLong(otherApp, time)

    /**
     * Boolean under the caller's own key, false when absent; setOtherOnce writes to the same key.
     */
    fun getOtherOnce(otherApp: String): Boolean? =
        HawaMmkvHelper.getInstance().get(DATA_USER).getBoolean(otherApp, false)

    fun setOtherOnce(otherApp: String, otherBoolean: Boolean) =
        HawaMmkvHelper.getInstance().get(DATA_USER).putBoolean(otherApp, otherBoolean)

    /**
     * Per-id flag under the caller's own key in DATA_USER. It reads false until setIsClick stores
     * true for that id.
     */
    fun getIsClick(webId: String): Boolean? =
        HawaMmkvHelper.getInstance().get(DATA_USER).getBoolean(webId, false)

    fun setIsClick(webId: String, isClick: Boolean) =
        HawaMmkvHelper.getInstance().get(DATA_USER).putBoolean(webId, isClick)

    var otherapppackagename: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(OTHERAPPPACKAGENAME, "")
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(OTHERAPPPACKAGENAME, s)

    var otherapptype: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(OTHERAPPTYPE, "")
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(OTHERAPPTYPE, s)

    var convpnsuccesstime: Long?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getLong(CONVPNSUCCESSTIME, System.currentTimeMillis())
        set(aLong) {
            if (aLong != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putLong(CONVPNSUCCESSTIME, aLong)
            }
        }

    var appColdStartAuto: Boolean
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getBoolean(APP_START_AUTO, false)
        set(coldStart) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putBoolean(APP_START_AUTO, coldStart)

    var usercontype: String
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(USER_CON_TYPE, "")!!
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(USER_CON_TYPE, s)

    /**
     * -1 is returned when nothing is stored. channeltype and serverType use the same -1 default,
     * each under its own key.
     */
    var convpntype: Int?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getInt(CONVPNTYPE, -1)
        set(s) {
            if (s != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putInt(CONVPNTYPE, s)
            }
        }

    /**
     * Kept as text in DATA_DEVICE with the default "156". A caller that needs a number must parse
     * it.
     */
    var ping: String
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getString(LING_PING, "156")!!
        set(s) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putString(LING_PING, s)

    var convpnname: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(CONVPNNAME, "")
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(CONVPNNAME, s)

    var getnodetime: Long?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getLong(GETNODETIME, System.currentTimeMillis())
        set(aLong) {
            if (aLong != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putLong(GETNODETIME, aLong)
            }
        }

    var requesttime: Long?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getLong(REQUESTTIME, System.currentTimeMillis())
        set(aLong) {
            if (aLong != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putLong(REQUESTTIME, aLong)
            }
        }

    var servertime: Long?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getLong(SERVERTIME, System.currentTimeMillis())
        set(aLong) {
            if (aLong != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putLong(SERVERTIME, aLong)
            }
        }

    /**
     * Non-null device string that reads "" when absent. The !! turns a null read into a
     * NullPointerException; wai_address and certificate below follow the same pattern.
     */
    var inaddress: String
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getString(IN_ADDRESS, "")!!
        set(s) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putString(IN_ADDRESS, s)

    var wai_address: String
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getString(WAI_ADDRESS, "")!!
        set(s) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putString(WAI_ADDRESS, s)

    var certificate: String
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getString(CERTI, "")!!
        set(s) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putString(CERTI, s)

    /**
     * Defaults to 1, unlike the 0 or -1 defaults of the other Int settings.
     */
    var opencontype: Int?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getInt(OPENCONTYPE, 1)
        set(s) {
            if (s != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putInt(OPENCONTYPE, s)
            }
        }

    var startcontime: Long?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getLong(STARTCONTIME, System.currentTimeMillis())
        set(aLong) {
            if (aLong != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putLong(STARTCONTIME, aLong)
            }
        }

    var serveraddress: String
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getString(SERVER_ADDRESS, "")!!
        set(s) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putString(SERVER_ADDRESS, s)

    var channeltype: Int?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getInt(SERVER_CHANNEL_TYPE, -1)
        set(s) {
            if (s != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putInt(SERVER_CHANNEL_TYPE, s)
            }
        }

    var convpnfailreason: String
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(CON_VPN_FAIL_REASON, "")!!
        set(s) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(CON_VPN_FAIL_REASON, s)

    var userid: String
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(USERID, "")!!
        set(userid) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(USERID, userid)

    /**
     * This flag is kept in DATA_DEVICE while orderid is kept in DATA_USER, so reading the two
     * together touches both stores.
     */
    var saveOrder: Boolean
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getBoolean(SAVE_ORDER, false)
        set(saveOrder) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putBoolean(SAVE_ORDER, saveOrder)

    var orderid: String
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(ORDER_ID, "")!!
        set(orderid) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(ORDER_ID, orderid)

    var autoVpn: Boolean
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getBoolean(ISAUTOVPN, false)
        set(autovpn) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putBoolean(ISAUTOVPN, autovpn)

    var disvpntype: String
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getString(DISVPNTYPE, "")!!
        set(disvpntype) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putString(DISVPNTYPE, disvpntype)

    /**
     * The currency code is kept in DATA_DEVICE, while gpprice below is a Long in DATA_USER that
     * defaults to 0L.
     */
    var pricecode: String
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getString(PRICECURRENCYCODE, "")!!
        set(pricecode) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putString(PRICECURRENCYCODE, pricecode)

    var gpprice: Long?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getLong(GPPRICE, 0L)
        set(gpprice) {
            if (gpprice != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putLong(GPPRICE, gpprice)
            }
        }

    /**
     * Declared Boolean?, but the getter's default is false and assigning null changes nothing.
     */
    var easterswiftegg: Boolean?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getBoolean(EASTERSWIFTEGG, false)
        set(boolean) {
            if (boolean != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putBoolean(EASTERSWIFTEGG, boolean)
            }
        }


    var adid: String
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getString(ADID, "")!!
        set(adid) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putString(ADID, adid)

    /**
     * Reads null until a token is stored, so callers have to handle null. email, nick, pw and
     * country share this null default.
     */
    var accessToken: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(ACCESS_TOKEN, null)
        set(access_token) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(ACCESS_TOKEN, access_token)

    var freeTimes: Int?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getInt(FREE_TIMES, 0)
        set(value) {
            if (value != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putInt(FREE_TIMES, value)
            }
        }

    var appFreeTimes: Int?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getInt(APP_FREE_TIMES, 0)
        set(value) {
            if (value != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putInt(APP_FREE_TIMES, value)
            }
        }

    var appFreeONETime: Int?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getInt(APP_FREE_ONE_TIME, 0)
        set(value) {
            if (value != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putInt(APP_FREE_ONE_TIME, value)
            }
        }

    var email: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(SERVER_EMAIL, null)
        set(email) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(SERVER_EMAIL, email)

    /**
     * Reads 0 when nothing is stored. vipTime below defaults to the current time, so a check such
     * as vipTime > now is false before the first write.
     */
    var vipState: Int?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getInt(VIP_STATE, 0)
        set(vip) {
            if (vip != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putInt(VIP_STATE, vip)
            }
        }

    var vipTime: Long?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getLong(VIP_TIME, System.currentTimeMillis())
        set(time) {
            if (time != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putLong(VIP_TIME, time)
            }
        }

    var nick: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(NICK, null)
        set(nick) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(NICK, nick)

    var pw: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(PW, null)
        set(pw) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(PW, pw)

    var convpnport: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(CONVPNPORT, "")
        set(convpnport) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(CONVPNPORT, convpnport)

    var convpnadress: String
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getString(CONVPNADDRESS, "")!!
        set(convpnadress) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putString(CONVPNADDRESS, convpnadress)


    /**
     * Text with the default "1194", returned until another value is stored under POO.
     */
    var pooo: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(POO, "1194")
        set(poo) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(POO, poo)


    var country: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(COUNTRY, null)
        set(country) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(COUNTRY, country)

    var appName: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getString(APP_NAME, null)
        set(appName) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putString(APP_NAME, appName)

    var versionName: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getString(VERSION_NAME, null)
        set(versionName) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putString(VERSION_NAME, versionName)

    /**
     * Non-null Long that reads 0L when absent. Its setter writes every value with no null check.
     */
    var versionCode: Long
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getLong(VERSION_CODE, 0L)
        set(versionCode) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putLong(VERSION_CODE, versionCode)

    /**
     * The device description strings from here to osName read null until they are set, all from
     * DATA_DEVICE.
     */
    var network: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getString(NETWORK, null)
        set(network) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putString(NETWORK, network)

    var brand: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getString(BRAND, null)
        set(brand) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putString(BRAND, brand)

    var deviceModel: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getString(DEVICE_MODEL, null)
        set(deviceModel) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putString(DEVICE_MODEL, deviceModel)

    var deviceGateway: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getString(DEVICE_GATEWAY, null)
        set(deviceGateway) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putString(DEVICE_GATEWAY, deviceGateway)

    var systemVersion: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getString(SYSTEM_VERSION, null)
        set(systemVersion) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putString(SYSTEM_VERSION, systemVersion)

    var osName: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_DEVICE).getString(OS_NAME, null)
        set(osName) = HawaMmkvHelper.getInstance().get(DATA_DEVICE).putString(OS_NAME, osName)

    var serverType: Int?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getInt(SERVER_TYPE, -1)
        set(type) {
            if (type != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putInt(SERVER_TYPE, type)
            }
        }

    var serverName: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(SERVER_NAME, null)
        set(serverName) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(SERVER_NAME, serverName)

    var download: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(SERVER_DOWNLOAD, null)
        set(download) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(SERVER_DOWNLOAD, download)

    /**
     * Boolean? property stored under a key whose constant name equals its text. Assigning null is
     * ignored.
     */
    var isSwitchNode: Boolean?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getBoolean(isSwitchServerNode, false)
        set(isNode) {
            if (isNode != null) {
                HawaMmkvHelper.getInstance().get(DATA_USER).putBoolean(isSwitchServerNode, isNode)
            }
        }

    var upload: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(SERVER_UPLOAD, null)
        set(upload) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(SERVER_UPLOAD, upload)

    var language: String?
        get() = HawaMmkvHelper.getInstance().get(DATA_USER).getString(LANGUAGE, "")
        set(language) = HawaMmkvHelper.getInstance().get(DATA_USER).putString(LANGUAGE, language)

    /**
     * Takes the language of the context's configuration locale. The ?. chain passes a missing
     * resources, configuration or locale on as null, and the final !! then throws
     * NullPointerException, so the method never returns null.
     */
    fun getCurrentLanguage(context: Context): String {
        val locale = context.resources?.configuration?.locale
        return locale?.language!!
    }

    /**
     * Returns a fresh empty list when no report JSON is stored. Otherwise Gson parses the whole
     * stored array, and each call builds a new list object.
     */
    fun getDataList(): MutableList<HawaReportUserBehaviorEventBody> {
        var list = mutableListOf<HawaReportUserBehaviorEventBody>()
        val strJson = HawaMmkvHelper.getInstance().get(DATA_USER).getString(API_REPORT_DATA, null)
        if (strJson != null) {
            // The TypeToken gives Gson the full generic type, so the elements come back as
            // HawaReportUserBehaviorEventBody instances and not as generic maps.
            list = Gson().fromJson(strJson, object : TypeToken<MutableList<HawaReportUserBehaviorEventBody>?>() {}.type)
        }
        return list
    }

    /**
     * Appends one event. It reloads the stored list into datalist, adds reportData, serializes the
     * whole list and writes it back. With two events stored, a call reads 2, holds 3 and writes a
     * JSON array of 3, so every call parses and rewrites everything kept so far.
     */
    fun setDataList(reportData: HawaReportUserBehaviorEventBody?) {
        //如果空就是新的
        datalist = getDataList()
        // reportData!! throws NullPointerException when null is passed. That happens before
        // anything is written, though datalist has already been replaced by the reloaded list.
        datalist?.let {
            it.add(reportData!!)
        }
        // After the add the list has at least one element, so the size check passes and json holds
        // the serialized list. json stays null only when datalist is null or empty.
        val json = datalist?.takeIf { 0 != it.size }?.let {
            Gson().toJson(datalist)
        }
        if (json != null) {
            HawaMmkvHelper.getInstance().get(DATA_USER).putString(API_REPORT_DATA, json)
        }
    }

    /**
     * Clears both copies: it writes null under the report key, and getDataList turns a null read
     * into an empty list.
     */
    fun deleteDataList(){
        HawaMmkvHelper.getInstance().get(DATA_USER).putString(API_REPORT_DATA, null)
        // clear() empties only the list object currently held in datalist. A list returned earlier
        // by getDataList is a separate object and keeps its items.
        datalist?.clear()
    }

}
