/*
 * Declares only String constants, each implicitly public, static and final because they sit in an
 * interface, serving as event names and parameter keys whose values are the snake_case strings on
 * the right. As compile-time constants, their values are inlined into any class that reads them,
 * so a changed value takes effect only in code recompiled against it, and renaming a constant
 * changes no emitted string. Some constants share one value, so a receiver that sees only the
 * string cannot tell which constant produced it.
 */
package com.seldatec.base.analytics;

/**
 * Holds no methods or state; the names can be read as EventHawaAction.NAME or used unqualified by
 * an implementing class.
 */
public interface EventHawaAction {
    //点击启动app
    String LAUNCH_APP = "launch_app";
    //点击app的场景
    String SOURCE = "source";
    //点击启动app是否是vip用户
    String VIPUSERLAUNCHAPP = "vip_user_launch_app";
    //链接节点服务器
    String CONNECT_VPN = "connect_vpn";
    //链接类型
    String CONTYPE = "con_type";
    //vpn状态
    String VPNSTATUS = "vpn_status";
    //未链接放回的ip
    String NODE_IP = "node_IP";
    //返回端口号
    String NODE_PORT = "node_port";
    //开始链接失败返回原因
    String REASON = "reason";
    //未链接返回的国家
    String NODE_COUNTRY = "node_country";
    //未链接的时候
    String DISCONNECTED_VPN = "disconnected_vpn";
    //断开类型
    String DISTYPE = "dis_type";
    //连接时长
    String CONNECT_TIME = "connect_time";
    //vpn链接次数
    String VPNLINKTIMES = "vpn_link_times";
    //登陆
    String LOGIN = "login";
    //注册
    String REGISTER = "register";
    //登陆失败
    String LOGIN_DIS = "login_novip_times_0";
    //注册失败
    String REGISTER_DIS = "register_novip_times_0";
    //用户id
    String USERID = "user_id";
    //上传渠道id /google play id
    String ADID = "adid";
    //链接超时所土豪的时间
    String CONST_TIME = "const_time";
    //链接超哦事失败返回原因
    String LINK_TIMEOUT_30_DIS = "link_timeout_30_dis";
    //用户自己点击的失败返回
    String USER_CLICK_DIS = "user_click_dis";
    //链接失败
    String CON_FAIL = "con_fail";
    //连接成功
    String CON_SUCCESS = "con_succ";
    //主界面
    String MAIN_PAGE = "main_page";
    //侧边栏
    String SIDEBAR = "sidebar_option";
    //用户注册界面
    String REGISTER_PAGE = "register_page";
    //设置界面
    String SETTING_PAGE = "setting_page";
    //注册或登录页面接受协议的次数
    String ACCEPTTIMES = "accept_times";
    //注册成功且免费模式注册后连接vpn的次数
    String FREE_USER_OPEN_VPN = "free_user_open_vpn";
    //免费模式注册后连接vpn时选择的付费节点
    String FREE_CLICK_PAY_NODE = "free_user_click_paid_server";
    //打开免费次数notify连接的失败界面
    String NOTIFY_200_NOTVIP = "notify_200_notvip";
    //点击失败提示
    String CLICK_FAILED_POP = "click_free_user_connect_failed_pop_up";
    //展示失败弹窗
    String SHOW_FAILED_POP = "show_free_user_connect_failed_pop_up";
    //在可视化导航页面点击连接
    String CLICK_NAV_CONNECT = "click_nav_connect";
    //在可视化导航页面断开链接
    String CLICK_NAV_DISCONNECT = "click_nav_disconnect";
    //在可视化导航页面停留时长
    String DUR_NAV_SITE = "dur_nav_site";
    //大网站
    String CLICK_NAV_SITE = "click_nav_site";
    //查询orderid的次数
    String REQUESTTIME = "request_times";
    //获取信息的result
    String FIREBASERESULT = "firebase_result";
    //单位
    String CURENCY = "curency";
    //价格
    String PRICE = "price";
    //sku
    String SKU = "sku";
    //orderid的结果
    String ORDERID = "order_id";
    //订单的id
    String APIORDERID = "api_order_id";
    //第一次引导页显示
    String GUIDEPAGE = "guide_page";
    //第二次引导页显示
    String SECONDGUIDEPAGE = "second_guide_page";
    //订阅页面显示
    String PREMIUM_PAGE = "visit_purchase_premium_page";
    //订阅界面点击orderID 失败
    String ORDER_FAIL = "create_order_fail";
    //订阅界面点击orderID 失败有返回值
    String CHECK_ORDER_FAIL = "api_confirm_order_fail";
    //时间结束失败
    String TIMEDONE = "time_end_dis";
    /**
     * These three keys differ from REPORT_API_ERROR, whose value is api_statistics_fail;
     * REPORT_API_ERROR_SUCCESS holds api_success even though its name contains ERROR.
     */
    String REPORT_API_DOMAIN_FAIL = "domain_fail";
    String REPORT_API_ERROR_FAIL = "api_error";
    String REPORT_API_ERROR_SUCCESS = "api_success";
    //网络
    String NETWORK = "network";
    //引导界面点击订阅
    String GUIDECLICKPERMIUM = "click_splash_premium_purchase";
    //引导界面点击登录
    String GUIDECLICKSIGN = "click_splash_premium_signin";
    //引导界面点击skip
    String GUIDECLICKSKIP = "click_splash_premium_skip";
    //引导界面显示
    String GUIDESHOW = "show_splash_premium_guide";
    //引导界面关闭
    String GUIDECOSEBTN = "close_splash_premium_guide";
    //reportapi 错误上报
    String REPORT_API_ERROR = "api_statistics_fail";

    /**
     * first_guide_page is a separate key from GUIDEPAGE's guide_page and SECONDGUIDEPAGE's
     * second_guide_page, so none of the three matches another.
     */
    String FIRSTGUIDEPAGE = "first_guide_page";
    //导航进入将购买premium
    String PREMIUM_GUIDE = "click_main_interface_premium_guide";
    //点击弹窗的确定将要购买
    String CLICK_PREMIUM = "click_purchase_premium";
    //弹窗关闭后将
    String CLOSEFLOWPREMIUM = "close_flow_premium";
    //打开第二次引导界面
    String SHOWSECONDGUIDE = "show_second_premium_guide";
    //点击第二次引导界面的购买按钮
    String CLICKSECONDBTN = "click_second_premium_btn";
    //点击第二次引导界面的登录按钮
    String CLICKSECONDSIGNBTN = "click_second_premium_sign_btn";
    //第二次引导界面关闭按钮
    String CLOSESECOND = "close_second_premium";
    //main界面显示流量不足弹窗
    String SHOWFLOWPOP = "show_flow_pop";
    //流量弹窗的界面
    String FLOWPOPPAGE = "flow_pop_page";
    //流量弹窗点击确定跳转的界面
    String FLOWPREMIUMPAGE = "flow_premium_page";
    //首页手动点击连接vpn
    String CLICKMAINFLOW = "click_main_flow";
    //流量不足弹窗弹出
    String SHOWFLOWPREMIUM = "show_flow_premium";
    //流量不足弹窗的确定按钮
    String CLICKFLOWPREMIUMBTN = "click_flow_premium_btn";
    //领取额外流量
    String CLICKRECEIVEFLOWBTN = "click_receive_flow_btn";
    //流量用完的
    String FLOWRUNOUT = "flow_run_out";
    //流量用完的报表
    String FLOWBUGPAGE = "flow_bug_page";

    //获取服务器列表
    String SERVER_LIST = "server_list";
    //开始下单
    String CREATE_API_ORDER = "create_order_result";
    //api订单是否成功
    String API_ORDER_VERIFICATION = "api_order_verification";
    //设置页面
    String SETTING = "setting";
    //免费设置界面
    String NAVPAGE="nav_page";
    //退出登录
    String SIGNOUT_DIS = "signout_dis";


    // Allow Premium dialog show
    String CLICK_ALLOW_PERMISSION = "click_allow_permission";
    String CLICK_PURCHASE_BTN = "click_purchase_btn";
    String SHOW_ALLOW_PERMISSION = "show_allow_permission";
    String SURE_PURCHASE_RESULT = "sure_purchase_result";

    /**
     * SHOW_NAV_TOTAL and SHOW_NAV_SOURCE are the only keys with the show_nav_ prefix, and SOURCE
     * above holds the bare key source.
     */
    String SHOW_NAV_TOTAL = "show_nav_total";

    String SHOW_NAV_SOURCE = "show_nav_source";

    /**
     * These two end in _result, like RESULT at the end of the interface, which holds only result.
     */
    String PRODUCT_DETAIL_RESULT = "product_detail_result";
    String PURCHASE_RESULT = "purchase_result";

    // free trial
    String FREE_TRIAL_REMAIN = "free_trial_remain";
    String FREE_TRIAL_TYPE = "free_trial_type";

    String PURCHASE_PREMIUM = "purchase_premium";
    /**
     * PRODUCTION_LIST holds product_list, so when matching emitted strings, search by value rather
     * than by constant name.
     */
    String PRODUCTION_LIST = "product_list";
    String PROTOCOL = "protocol";
    String SWITCH_PROTOCOL = "switch_protocol";
    String GP_RETRY_BUG = "gp_retry_bug";
    String SHOW_SUCCESS_POP = "show_connect_success_pop_up";
    String CLICK_SUCCESS_POP = "click_connect_success_pop_up";
    String SIGN_PAGE = "sign_page";
    String PROTOCOL_PAGE = "protocol_page";
    String PERMISSION = "permission";
    String PACKSGE_NAME = "package_name";
    String ALLOW_PERMISSION = "allow_permission";


    // push
    String PUSH_SHOW = "show_local_push";
    /**
     * PUSH_CLICK is the click counterpart of PUSH_SHOW, and both values end in local_push.
     */
    String PUSH_CLICK = "click_local_push";

    /**
     * The values from here to PUSH_POLICY are single words rather than verb_noun names; PUSH_LOGIN
     * holds login, the same string as LOGIN, so the two cannot be told apart by value.
     */
    String PUSH_PREMIUM = "premium";
    String PUSH_REGIS = "regist";
    String PUSH_LOGIN="login";
    String PUSH_NODE="node";
    String PUSH_FIRST_GUIDE="first_guide";
    String PUSH_SECOND_GUIDE="second_guide";
    String PUSH_NAVIGATION="navigation";
    String PUSH_HOME="home";
    String PUSH_HELP="help";
    String PUSH_TERMS="terms";
    String PUSH_POLICY="policy";

    //front warning
    String PUSH_SHOW_FLOW_PREMIUM = "show_flow_premium";
    /**
     * PUSH_SHOW_FLOW_PREMIUM has the same value as SHOWFLOWPREMIUM, which is show_flow_premium.
     */
    String PUSH_SHOW_SIGN_ALERT = "show_sign_alert";

    String USER_TYPE = "user_type";

    String NODE_ERROR_DIS = "node_error_dis";

    String POSITION = "position";

    String RESPONSE_TIME = "response_time";

    String SERVER_PROCESS_TIME = "server_process_time";

    String DUR = "dur";

    /**
     * request_time differs from REQUESTTIME's request_times only by the trailing s; they are
     * distinct keys and must not be swapped.
     */
    String REQUEST_TIME = "request_time";
    String APPVERSION = "app_version";
    String SHOW_TOAST_ON_OTHERAPP = "show_toast_on_otherapp";
    /**
     * SHOW_TOAST_ON_OTHERAPP and CLICK_TOAST_ON_OTHERAPP form another show and click pair.
     */
    String CLICK_TOAST_ON_OTHERAPP = "click_toast_on_otherapp";


    //谷歌订单在后台审核 失败后 的retry
    String REPORT_GOOGLE_ORDERID = "google_order_pay";

    String CLICK_DONE_PERMISSION = "click_done_permission";

    String SWITCH_AUTO_CONNECT = "switch_auto_connect";

    /**
     * CLICK_FAVORITE and CLICK_UNFAVORITE differ only by the un prefix, in both name and value.
     */
    String CLICK_FAVORITE = "click_favorite";
    String CLICK_UNFAVORITE = "click_unfavorite";

    String APINAME = "api_name";
    String CHECK_OUT_NODE_DIS = "check_out_node_dis";
    String CLICK_CHANGE_SERVER = "click_change_server_location";
    String LAUNCHPAGE = "launch_page";
    String PRODUCT_ID = "product_id";
    /**
     * Its value extends PURCHASE_PREMIUM's purchase_premium with a _success suffix.
     */
    String PURCHASE_PREMIUM_SUCCESS = "purchase_premium_success";
    String RESULT = "result";
    /**
     * WEBID holds the bare key id, which no other constant uses.
     */
    String WEBID = "id";
}
