/*
 * A process-wide singleton that prepares the networking layer at startup. init stores the
 * Application and the develop and log flags. It then runs setupAppSettings, which starts the MMKV
 * helper and fills AppHawaSettings with device, OS, gateway and version data. Next, setupNetwork
 * configures SwiftNetManager with 20-second timeouts and one of two host pairs. Last,
 * setupLiveData relays token-invalid codes from RemoteManager into this manager. The application
 * must be assigned before any setup step reads it, and setupNetwork reads AppHawaSettings only
 * after the MMKV helper has been initialised.
 */
package com.seldatec.base.http

import android.app.Activity
import android.app.Application

import androidx.lifecycle.MediatorLiveData

import com.seldatec.base.center.HawaConfig
import com.seldatec.base.http.core.Configuration
import com.seldatec.base.http.core.ConvertType
import com.seldatec.base.http.core.OkhttpShieldInterceptor
import com.seldatec.base.http.net.SwiftNetManager
import com.seldatec.base.settings.AppHawaSettings
import com.seldatec.base.settings.HawaMmkvHelper
import com.seldatec.base.utils.AppUtils
import com.seldatec.base.utils.Constants
import com.seldatec.base.utils.DeviceMobileUtil
import com.seldatec.base.utils.GetHawaUserIp

class AppHawaManager private constructor() {
    /**
     * This is lateinit, so reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var application: Application
    val activityList = ArrayList<Activity>()
    /**
     * Re-emits each code from RemoteManager.tokenInvalid. postValue delivers on the main thread,
     * and several posts made before dispatch can collapse into the last value.
     */
    val tokenInvalid = MediatorLiveData<Int>()
    /**
     * Both flags stay false until init overwrites them.
     */
    private var isDevelop = false
    private var openLog = false

    /**
     * The JVM initialises this holder lazily on first access and under its class-init lock, so
     * only one AppHawaManager is ever built.
     */
    private object SingletonHolder {
        val holder = AppHawaManager()
    }

    companion object {
        val instance: AppHawaManager = SingletonHolder.holder
    }

    private fun setupAppSettings() {
        HawaMmkvHelper.instance.init(application)
        // systemVersion gets an "Android " prefix, so a systemVersion of 13 is stored as "Android
        // 13".
        AppHawaSettings.osName = DeviceMobileUtil.osName
        AppHawaSettings.systemVersion = "Android ${DeviceMobileUtil.systemVersion}"
        AppHawaSettings.brand = DeviceMobileUtil.brand
        AppHawaSettings.deviceModel = DeviceMobileUtil.model
        AppHawaSettings.deviceGateway = GetHawaUserIp.getHawaUserIP(application)

        val hawaVersionInfo = AppUtils.getVersionInfo(application)
        AppHawaSettings.versionCode = hawaVersionInfo.code
        AppHawaSettings.versionName = hawaVersionInfo.name
    }

    private fun setupLiveData() {
        // This observer has no lifecycle owner and is never removed here. observeForever must be
        // called on the main thread, and a second call to init would register another observer and
        // post each code twice.
        RemoteManager.instance.tokenInvalid.observeForever {
            tokenInvalid.postValue(it)
        }
    }

    private fun setupNetwork() {
        // When true, both hosts come from the same ipwevpnaddress and differ only in scheme: http
        // for develop, https for produce.
        if (AppHawaSettings.switchtoip) {
            SwiftNetManager.instance.set(OkHttpHawaMachine()).init(
                Configuration.build()
                    .setConnectTimeout(20)
                    .setReadTimeout(20)
                    .setWriteTimeout(20)
                    .setConvertType(ConvertType.JSON)
                    .setDevelop(isDevelop)
                    .setOpenLog(openLog)
                    .setDevelopHost("http://${AppHawaSettings.ipwevpnaddress}")
                    .setProduceHost("https://${AppHawaSettings.ipwevpnaddress}")
                    .create()
            )
        } else {
            // Otherwise the fixed HawaConfig domains are used. The !! makes init throw
            // NullPointerException if PRODUCE_DOMAIN is null.
            SwiftNetManager.instance.set(OkHttpHawaMachine()).init(
                Configuration.build()
                    .setConnectTimeout(20)
                    .setReadTimeout(20)
                    .setWriteTimeout(20)
                    .setConvertType(ConvertType.JSON)
                    .setDevelop(isDevelop)
                    .setOpenLog(openLog)
                    .setDevelopHost(HawaConfig.DEVELOP_DOMAIN)
                    .setProduceHost(HawaConfig.PRODUCE_DOMAIN!!)
                    .create()
            )
        }
        // The interceptor is added after init on both branches. It receives the application, the
        // key from Constants.getPublicKey and the log flag.
        SwiftNetManager.instance.addInterceptor(
            OkhttpShieldInterceptor(
                application, Constants.getPublicKey(), openLog
            )
        )
    }

    fun init(application: Application, isDevelop: Boolean, openLog: Boolean) {
        this.application = application
        this.isDevelop = isDevelop
        this.openLog = openLog
        setupAppSettings()
        setupNetwork()
        setupLiveData()
    }
}
