/*
 * Decides where the launch screen sends the user, based on the device's subscription status.
 * setupView registers this activity as the billing listener and saves any push "action" extra and
 * any deep-link values into AppHawaSettings. setupData then asks for the current purchases, and
 * the answer arrives in onSubResult. That callback calls either init, which reports launch events
 * and opens the home screen, or initGuide, which may open a first or second guide page and
 * otherwise falls back to init. Every path that starts another activity finishes this one.
 */
package com.seldatec.supervpn.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.seldatec.base.analytics.AppsflyerHawaHelper
import com.seldatec.base.analytics.HawaApiReportHelper
import com.seldatec.base.settings.AppHawaSettings
import com.seldatec.base.utils.LogHawaUtils
import com.seldatec.supervpn.HawaVPNApplication
import com.seldatec.supervpn.R
import com.seldatec.supervpn.databinding.ActivitySwiftStartupPageBinding
import com.seldatec.supervpn.ui.base.BaseHawaActivity
import com.seldatec.supervpn.util.AnalyticsHelper
import com.seldatec.supervpn.util.HawaGooglePlayHelper
import com.seldatec.supervpn.util.NetUtils

class StartHawaPageActivity : BaseHawaActivity<ActivitySwiftStartupPageBinding>(), HawaGooglePlayHelper.SubResultListener {

    /**
     * Holds the push "action" extra, which is also copied to AppHawaSettings.hawaAction, and stays
     * empty when no such extra is present.
     */
    private var pushAction: String? = ""

    private fun checkShowFailDialog() {
        //没有网络的提示
        Toast.makeText(this, getString(R.string.hawa_user_no_network_tip), Toast.LENGTH_LONG).show()
    }

    /**
     * Final step for every path that does not show a guide page: it records the launch, adds VIP
     * launch reports when the stored vipState is 1, and then leaves for the home screen.
     */
    private fun init() {
        // Setting this to true makes initGuide skip the first-guide branch on later launches.
        AppHawaSettings.firstLaunch = true
        AppsflyerHawaHelper.get().reportEvent("launch_app")
        AnalyticsHelper.get().reportLaunchEvent()
        HawaApiReportHelper.get().launchApp();
        //用户上次为vip用户，再次打开统计
        if (AppHawaSettings.vipState == 1) {
            AnalyticsHelper.get().reportVipLaunchEvent()
            HawaApiReportHelper.get().reportVipLaunch()
        }
        // Both branches open the home screen, so network state only decides whether the offline
        // toast appears first.
        if (!NetUtils.isNetworkConnected(this)) {
            checkShowFailDialog()
            toMainActivity()
        } else {
            toMainActivity()
        }
    }

    /**
     * Picks one of three outcomes: the first guide page once per install, a rate-limited second
     * guide page for non-VIP users, or init.
     */
    private fun initGuide() {
        if (!AppHawaSettings.firstLaunch) {
            //只适用APP第一次安装触发进入的引导页面
            AppHawaSettings.firstLaunch = true
            // Reuses the launch intent, so its extras, such as a push "action", travel on to the
            // first guide page.
            intent.setClass(this@StartHawaPageActivity, HawaFirstGuidePage::class.java)
            startActivity(intent)
            //销毁启动页
            finish()
        } else {
            // The !! on enterGuideTime and firstConvpnSuccessTime assume both settings are set
            // before this line runs, and the same holds for the check below.
            LogHawaUtils.e(
                "引导页vip状态：" + AppHawaSettings.vipState
                    .toString() + ">>冷启动：" + AppHawaSettings.appColdStart + ">>安装后的首次冷启动false是：" + AppHawaSettings.firstLaunch + ">>>上次进入启动页时间：" + AppHawaSettings.enterGuideTime
                    .toString() + ">>>距离上次时间差 分钟：" + ((System.currentTimeMillis() - AppHawaSettings.enterGuideTime!!) / 1000.toLong() / 60.toLong()) + ">>>超过  24小时时间 小时:" + ((System.currentTimeMillis() - AppHawaSettings.firstEnterGuideTime) / 1000.toLong() / 60.toLong() / 60.toLong()) + ">>>已显示次数：" + AppHawaSettings.showguidepagecount
                    .toString() + ">>>是否连接过：" + AppHawaSettings.firstConvpnSuccess + ">>>距离首次连接成功时间 小时：" + ((System.currentTimeMillis() - AppHawaSettings.firstConvpnSuccessTime!!) / 1000.toLong() / 60.toLong() / 60.toLong())
            )
            //不是vip用户，再次进入后台才触发(冷启动)，如果之前首次冷启动安装后已经成功链接VPN之后起效
            if ((AppHawaSettings.vipState == null || AppHawaSettings.vipState != 1) && AppHawaSettings.appColdStart && AppHawaSettings.firstConvpnSuccess && ((System.currentTimeMillis() - AppHawaSettings.firstConvpnSuccessTime!!) > 1000 * 60 * 60 * 24)) {
                //进入的是第一次启动页
                LogHawaUtils.e("是否第一次进启动页：" + AppHawaSettings.firstEnterGuide)
                // The first qualifying launch opens the 24-hour window: it stores its start time,
                // counts one showing and clears the flag.
                if (AppHawaSettings.firstEnterGuide) {
                    //本次安装首次进入的第二启动页面
                    AppHawaSettings.firstEnterGuideTime = System.currentTimeMillis()
                    AppHawaSettings.showguidepagecount = AppHawaSettings.showguidepagecount!! + 1
                    AppHawaSettings.firstEnterGuide = false
                    val intent = Intent()
                    intent.setClass(this@StartHawaPageActivity, HawaSecondGuidePage::class.java)
                    startActivity(intent)
                    //销毁启动页
                    finish()
                    return
                } else {
                    // 1000 * 60 * 60 * 24 is 86,400,000 ms, which still fits in an Int.
                    if (System.currentTimeMillis() - AppHawaSettings.firstEnterGuideTime > 1000 * 60 * 60 * 24) {
                        //超过本次安装第二页首次出现的24小时,并且相隔上一次引导页应该超过1小时
                        if ((System.currentTimeMillis() - AppHawaSettings.enterGuideTime!!) > (1000.toLong() * 60.toLong() * 60.toLong())) {
                            AppHawaSettings.firstEnterGuideTime = System.currentTimeMillis()
                            AppHawaSettings.showguidepagecount = 1
                            val intent = Intent()
                            intent.setClass(this@StartHawaPageActivity, HawaSecondGuidePage::class.java)
                            startActivity(intent)
                            //销毁启动页
                            finish()
                            return
                        }
                    } else {
                        //是否弹出最大次数<3
                        if (AppHawaSettings.showguidepagecount!! < 3) {
                            //是否超过一小时
                            if ((System.currentTimeMillis() - AppHawaSettings.enterGuideTime!!) > (1000.toLong() * 60.toLong() * 60.toLong())) {
                                // Inside the window at most three showings are allowed, spaced
                                // over an hour apart. For example, with the count at 2 and the
                                // last entry 90 minutes ago, the count becomes 3 and the page
                                // shows, while the next launch falls through to init until the
                                // window expires.
                                AppHawaSettings.showguidepagecount = AppHawaSettings.showguidepagecount!! + 1
                                val intent = Intent()
                                intent.setClass(this@StartHawaPageActivity, HawaSecondGuidePage::class.java)
                                startActivity(intent)
                                //销毁启动页
                                finish()
                                return
                            }
                        }
                    }
                }
            }

            // Reached when no guide page was started, because every guide branch above returns.
            init()
        }
    }


    private fun toMainActivity() {
        startActivity(Intent(this@StartHawaPageActivity, HomeConHawaVpnActivity::class.java))
        //销毁启动页
        finish()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_swift_startup_page
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Registers this activity so that the purchase query in setupData reports back through
        // onSubResult, and nothing happens if no billing client exists.
        val billingClient = HawaVPNApplication.getBillingClient()
        billingClient?.setSubResultListener(this)
        //处理推送运营
        val extras = intent.extras
        if (extras != null) {
            for (key in extras.keySet()) {
                if (key == "action") {
                    // For a null value, Kotlin's toString gives the text "null", so the stored
                    // action is never null once the key is present.
                    pushAction = extras[key].toString()
                    AppHawaSettings.hawaAction = pushAction
                }
            }
        }
        // The listener runs whenever the SDK delivers a deep link, separately from the purchase
        // callback, and it only stores values for other screens to read.
        AppsFlyerLib.getInstance()
            .subscribeForDeepLink(object : DeepLinkListener {
                override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
                    deepLinkResult.status
                    val deepLinkObj: DeepLink? = deepLinkResult.deepLink
                    try {
                        LogHawaUtils.e("The DeepLink data is: $deepLinkObj")
                    } catch (e: Exception) {
                        LogHawaUtils.e("DeepLink data came back null")
                        return
                    }
                    try {
                        // A null deepLinkObj makes !! throw here, and the catch then returns
                        // before any setting is written.
                        val deepLinkValue: String? = deepLinkObj!!.getDeepLinkValue()
                        val adType: String? = deepLinkObj.getStringValue("ad_type")
                        val origin: String? = deepLinkObj.getStringValue("origin")
                        AppHawaSettings.hawaPushAction = deepLinkValue
                        AppHawaSettings.pushAdType = adType
                        AppHawaSettings.pushOrigin = origin
                        LogHawaUtils.e("The DeepLink will route to deep_link_value:$deepLinkValue"+"  adType:$adType"+">>origin:$origin")
                    } catch (e: Exception) {
                        LogHawaUtils.e("Custom param fruit_name was not found in DeepLink data")
                        return
                    }
                }
            })
    }

    override fun setupData() {
        // Starts the purchase query, whose result comes back in onSubResult, so navigation only
        // happens after that callback.
        HawaGooglePlayHelper.getQueryPurchases()
    }


    /**
     * Only the first purchase is examined. An unacknowledged auto-renewing purchase goes straight
     * to init. An acknowledged one goes to init only when a stored orderid exists and saveOrder is
     * false, and otherwise to initGuide. A purchase without auto-renew goes to initGuide.
     */
    override fun onSubResult(code: Int, purchase: List<Purchase>?, type: String?) {
        LogHawaUtils.e("GP账号下订单信息：" + code + ">>>" + purchase + "<<<" + AppHawaSettings.gpSubResult)
        if (code == BillingClient.BillingResponseCode.OK) {
            // With an OK code this assumes a non-null list, because !! throws on null.
            if (purchase!!.size != 0) {
                LogHawaUtils.e("GP账号下订单信息：$purchase")
                if (!purchase[0].isAcknowledged && purchase[0].isAutoRenewing) {
                    //未确认订阅
                    init()
                } else if (purchase[0].isAcknowledged && purchase[0].isAutoRenewing) {
                    //自动续费是开启的
                    if (!TextUtils.isEmpty(AppHawaSettings.orderid) && !AppHawaSettings.saveOrder) {
                        init()
                    } else {
                        initGuide()
                    }
                } else {
                    // 自动续费未开启  走引导页逻辑
                    initGuide()
                }
            } else {
                //商品不存在或者 用户去google play取消了订阅
                if (TextUtils.isEmpty(AppHawaSettings.gpSubResult)) {
                    //google play下没有订阅，也没有历史订单，跳引导页
                    initGuide()
                } else {
                    //订阅过者
                    init()
                }
            }
        } else {
            // When the query fails, a non-empty gpSubResult stored earlier counts as a past
            // subscriber and skips the guide pages, the same rule used for an empty purchase list.
            if (TextUtils.isEmpty(AppHawaSettings.gpSubResult)) {
                initGuide()
            } else {
                init()
            }
        }
    }

}
