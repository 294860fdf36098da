/*
 * Runs the app's startup in onCreate: settings and network first, then the device id, app name and
 * cold-start flag, then VPN, billing and the three analytics reporters. The companion keeps the
 * billing helper and offers restart and store helpers that work through the static Application.
 */
package com.seldatec.supervpn

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import com.android.support.SupportApplication
import com.google.firebase.FirebaseApp
import com.seldatec.base.HawaAppEnv
import com.seldatec.base.VPNHawaManager
import com.seldatec.base.analytics.AppsflyerHawaHelper
import com.seldatec.base.analytics.HawaApiReportHelper
import com.seldatec.base.http.AppHawaManager
import com.seldatec.base.settings.AppHawaSettings
import com.seldatec.supervpn.util.AnalyticsHelper
import com.seldatec.supervpn.util.HawaGooglePlayHelper
import java.util.UUID

/**
 * The app's Application: starts the settings, the network, the VPN clients, the billing helper and
 * the three analytics reporters, and marks each process start as a cold start for the launcher.
 */
class HawaVPNApplication : SupportApplication() {

    override fun onCreate() {
        // Must come first: it sets the Application that setAppManage and Room read.
        super.onCreate()
        FirebaseApp.initializeApp(this)
        setAppManage()
        // The id is set only once; later starts keep the stored value.
        if (AppHawaSettings.adid.isEmpty()) {
            @SuppressLint("HardwareIds")
            val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            // Falls back to a random UUID when ANDROID_ID is null, so adid is never left empty.
            AppHawaSettings.adid = androidId ?: UUID.randomUUID().toString()
        }
        AppHawaSettings.appName = applicationInfo.loadLabel(packageManager).toString()
        // Set on every process start, so the flag means the process is new.
        AppHawaSettings.appColdStart = true
        VPNHawaManager.init()
        // Kept in the companion, so getBillingClient returns null until this line has run.
        billingClient = HawaGooglePlayHelper()
        AppsflyerHawaHelper.get().init(this)
        AnalyticsHelper.get().init(this)
        HawaApiReportHelper.get().init(this)
    }

    companion object {
        private var billingClient: HawaGooglePlayHelper? = null

        fun getBillingClient(): HawaGooglePlayHelper? = billingClient

        /** (Re)starts settings and network; the network follows AppHawaSettings' domain or IP. */
        fun setAppManage() {
            // Reads the Application statically, so it works from anywhere once onCreate has begun.
            AppHawaManager.instance.init(SupportApplication.getApplication(), HawaAppEnv.DEVELOP, HawaAppEnv.OPEN_LOG)
        }

        /** Rate us: the app's page in the store, or a message where no store can open it. */
        fun toGooglePlay() {
            val app = SupportApplication.getApplication()
            // The market: scheme is handled by a store app; FLAG_ACTIVITY_NEW_TASK is required to
            // start an activity from the Application context.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                app.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(app, R.string.hawa_no_store, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
