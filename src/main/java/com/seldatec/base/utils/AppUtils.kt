/*
 * Gathers app-wide helpers that reach the process through SupportApplication.getApplication():
 * package version lookups, launch intents for the app's own entry activity, region and VPN
 * detection, email checks and a debug-only database copy. The country getter feeds isChina, and an
 * unlock marker file can override that result. pingServers spreads a server list over at most six
 * worker threads. The workers pull indices from one shared counter and call pingServer, which
 * writes each measured latency back into its node. The caller blocks on a latch until every node
 * is done.
 */
package com.seldatec.base.utils

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import com.android.support.Logger
import com.android.support.SupportApplication
import com.seldatec.base.BuildConfig
import com.seldatec.base.model.VpnHawaServerNodeModel
import com.seldatec.base.settings.AppHawaSettings
import java.io.File
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.regex.Pattern
import kotlin.concurrent.thread
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

object AppUtils {
    private const val TAG = "AppUtils"

    /**
     * Holds the version name and code returned by getVersionInfo; the code is a Long so it can
     * carry longVersionCode from API 28 on.
     */
    data class VersionInfo(
        val name: String,
        val code: Long
    )


    @JvmStatic
    fun copyDatabaseToSDCard() {
        // Debug builds only: the copy lands in shared storage, where other apps can read it.
        if (!BuildConfig.DEBUG) return
        /**
         * The copy runs on a new background thread and the call returns at once, so callers cannot
         * tell when it finished or whether it succeeded.
         */
        thread {
            val app = SupportApplication.getApplication()
            // The parent of filesDir is the app data directory, so this points at its databases
            // folder.
            val path = app.filesDir.parent + "/databases"
            val dest = "/mnt/sdcard/aaaaaa"
            FileHawaCodec.copyDirectiory(path, dest)
        }
    }

    /**
     * Prefers the SIM's country ISO code, skipping it when null or blank, and otherwise falls back
     * to the country of the first system locale. The value keeps whatever case its source gives,
     * so callers compare after uppercasing, as isChina does.
     */
    @JvmStatic
    val country: String?
        get() {
            val application: Application = SupportApplication.getApplication()
            val tm = application.getSystemService(Context.TELEPHONY_SERVICE)
            if (tm is TelephonyManager) {
                val code = tm.simCountryIso
                if (code?.trim()?.isNotEmpty() == true) {
                    return code
                }
            }
            val locale: Locale?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Resources.getSystem() gives the device-wide configuration, not the app's own, so
                // an app-level locale override does not change this result.
                val localeList = Resources.getSystem().configuration.locales
                locale = if (localeList != null && localeList.size() > 0) {
                    localeList[0]
                } else {
                    LocaleList.getDefault()[0]
                }
            } else {
                locale = Locale.getDefault()
            }
            Log.e(TAG, "system language: ${locale?.language}  country: ${locale?.country}")
            // May be an empty string when the chosen locale has no region.
            return locale?.country
        }

    /**
     * Builds a fresh intent on each read; it is null when the package has no launcher activity.
     */
    @JvmStatic
    val launchIntent: Intent?
        get() {
            val app = SupportApplication.getApplication()
            val launchIntent =
                app.packageManager.getLaunchIntentForPackage(app.packageName)
            if (launchIntent != null) {
                // NEW_TASK lets the intent be started from the application context. CLEAR_TOP
                // brings an existing instance of the launch activity forward by finishing the
                // activities above it.
                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            return launchIntent
        }


    /**
     * Returns the same intent as launchIntent; passing true first marks in AppHawaSettings that
     * the launch came from a local push click, while false leaves the settings untouched.
     */
    @JvmStatic
    fun getLaunchIntent(click_localpush: Boolean): Intent? {
        if (click_localpush) {
            AppHawaSettings.pushclick = "click_local_push"
            AppHawaSettings.apipushclick = true
        }
        val app = SupportApplication.getApplication()
        val launchIntent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launchIntent != null) {
            launchIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        return launchIntent
    }

    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getVersionCode(): Long {
        val app = SupportApplication.getApplication()
        val packageInfo = app.packageManager.getPackageInfo(app.packageName, 0)
        // longVersionCode exists only from API 28; older devices give the int versionCode widened
        // to Long.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
    }

    @JvmStatic
    fun getVersionName(): String {
        val app = SupportApplication.getApplication()
        val packageInfo = app.packageManager.getPackageInfo(app.packageName, 0)
        // Yields an empty string when the package declares no version name.
        return packageInfo.versionName ?: ""
    }

    /**
     * Returns false whenever an "unlock" file exists in the external cache directory. Otherwise it
     * returns true when the uppercased country is CN, TW, HK or MO, and also when no country is
     * known. Example: SIM ISO "hk" becomes "HK" and gives true, while an empty locale country
     * gives false.
     */
    @JvmStatic
    fun isChina(): Boolean {
        val app = SupportApplication.getApplication()
        try {
            if (File(
                    app.externalCacheDir!!.absolutePath + File.separator + "unlock"
                ).exists()
            ) {
                return false
            }
        } catch (e: Exception) {
            // A null external cache directory makes the !! throw; the exception is caught here and
            // the country check decides the result.
            e.printStackTrace()
        }
        return country?.uppercase()?.let {
            (it == "CN" || it == "TW" || it == "HK" || it == "MO")
        } ?: true
    }

    fun checkEmail(email: String): Boolean {
        // The local part is 3 to 18 runs of \w+([-.][A-Za-z0-9]+)*, written so that each input
        // splits one way only: the lookahead asks for two adjacent word pairs (3 runs or more),
        // and only an underscore after a [-.] part must start a new run (18 at most).
        val format =
            "^(?=([-.\\w]*?\\w(?=\\w)){2})\\w+([-.][A-Za-z0-9]+)*(_\\w*([-.][A-Za-z0-9]+)+){0,16}(_\\w*([-.][A-Za-z0-9]+)*)?@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$"
        val p = Pattern.compile(format)
        val m = p.matcher(email)
        // matches() requires the whole string to fit the pattern, not just a substring of it.
        return m.matches()
    }

    /**
     * Reads the version from the given context's package rather than through SupportApplication;
     * the code follows the same API 28 split as getVersionCode.
     */
    fun getVersionInfo(context: Context): VersionInfo {
        val pcgManager = context.packageManager
        val pckg: PackageInfo =
            context.packageManager.getPackageInfo(context.packageName, 0)

        val versionName: String = pckg.versionName
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pckg.longVersionCode
        } else {
            pckg.versionCode.toLong()
        }
        return VersionInfo(versionName, versionCode)
    }

    /**
     * 返回当前设备是否运行在VPN模式下
     */
    fun isDeviceInVPN(): Boolean {
        // Scans the network interfaces by name and reports true on the first one named tun0 or
        // ppp0; any exception during enumeration is printed and the result is false.
        try {
            val niList: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in niList) {
                if (intf.name == "tun0" || intf.name == "ppp0") {
                    Logger.e("TAG", "isDeviceInVPN  current device is in VPN.")
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * email验证
     */
    fun isEmailValid(email: String): Boolean {
        // Empty input and the three quick string checks below return false before any regex work;
        // input that passes them still has to match the full pattern.
        if (TextUtils.isEmpty(email)) {
            return false
        }
        val ATSIGN = "@"
        val DOT = "."
        val DOT_DOUBLE = ".."

        val atContained = email.contains(ATSIGN)
        val dotAtEnd = email.endsWith(DOT)
        val doubleDotContained = email.contains(DOT_DOUBLE)
        if (!atContained) return false
        if (dotAtEnd) return false
        if (doubleDotContained) return false
        // The pattern of checkEmail.
        val format =
            "^(?=([-.\\w]*?\\w(?=\\w)){2})\\w+([-.][A-Za-z0-9]+)*(_\\w*([-.][A-Za-z0-9]+)+){0,16}(_\\w*([-.][A-Za-z0-9]+)*)?@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$"
        val p = Pattern.compile(format)
        val m = p.matcher(email)
        return m.matches()
    }

    /**
     * Stores the result of Ping.ping for the node's host, narrowed to Int, in the node's timeOut
     * field, so the node passed in is changed in place. pingServers calls this from several
     * threads at once, each for a different list index.
     */
    fun pingServer(s: VpnHawaServerNodeModel) {
        val latency = Ping.ping(s.host)
        s.timeOut = latency.toInt()
        Logger.d(
            "DataCenter",
            "ping server=${s.host} time=${s.timeOut} ms thread=${Thread.currentThread()}"
        )
    }

    @Throws(InterruptedException::class)
    fun pingServers(servers: List<VpnHawaServerNodeModel>) {
        // Ref.IntRef is a mutable box shared by every worker; starting it at -1 makes the first
        // nextIndex() return 0.
        val ref = Ref.IntRef()
        ref.element = -1
        fun nextIndex(): Int {
            // The lock makes the increment and the read one step, so no two threads receive the
            // same index and none is skipped.
            synchronized(ref) {
                ref.element += 1
                return ref.element
            }
        }

        val count = servers.size
        // Holds one count per server. With an empty list the count is 0, no thread starts and
        // await returns at once.
        val latch = CountDownLatch(count)


        //最多开启6个线程，共享索引依次ping各服务器节点
        val startCount = if (count > 6) 6 else count
        // Example: 10 servers start 6 threads that take indices 0 to 5. Whichever thread finishes
        // first takes 6, and so on until an index of 10 or more ends each loop.
        for (i in 1..startCount) {
            thread(name = "ping-$i") {
                var index = nextIndex()
                // A worker exits once its index reaches count; indices past the end are handed out
                // but never used.
                while (index < count) {
                    pingServer(servers[index])
                    // An exception from pingServer ends that worker before this countDown runs,
                    // and await then keeps waiting for the missing count.
                    latch.countDown()
                    Logger.d(
                        "DataCenter",
                        "count down latch count->${latch.count}"
                    )
                    index = nextIndex()
                }
            }
        }

        // Blocks the calling thread until every server has been counted down. An interrupt while
        // waiting ends this call with InterruptedException, while the workers keep running.
        latch.await()

        Logger.d("DataCenter", "ping server over~ ")
    }
}
