/*
 * Shows one web page inside the app. The title and address come from the "webtitle" and "weburl"
 * extras, which the companion's skin puts on the intent. setupView wires the back button, the
 * title and a progress bar driven by load progress. setupData loads the address, or nothing when
 * the extra is absent.
 */
package com.seldatec.supervpn.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.android.support.SupportApplication
import com.android.support.activity.ActivityStack
import com.seldatec.supervpn.R
import com.seldatec.supervpn.databinding.ActivitySwiftWebViewBinding
import com.seldatec.supervpn.ui.base.BaseHawaActivity

/**
 * In-app page for help, terms and privacy: shows the given title and loads the given address.
 */
class HawaWebviewActivity : BaseHawaActivity<ActivitySwiftWebViewBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_swift_web_view

    override fun setupView(savedInstanceState: Bundle?) {
        binding.webViewBack.setOnClickListener { finish() }
        binding.webViewTitle.text = intent.getStringExtra("webtitle")
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // link to another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.mProgress.progress = newProgress
                // For example, 40 shows the bar at 40 and 100 hides it; a later load that reports
                // less than 100 shows it again.
                binding.mProgress.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
    }

    override fun setupData() {
        // With no "weburl" extra, the elvis operator returns from setupData before loadUrl,
        // leaving the page blank.
        binding.webView.loadUrl(intent.getStringExtra("weburl") ?: return)
    }

    companion object {
        /** Opens the page from the current screen, or from the application in a new task. */
        fun skin(title: String, url: String) {
            // Uses the foreground activity when ActivityStack has one, otherwise the application
            // context.
            val context = ActivityStack.instance.currentActivity ?: SupportApplication.getApplication()
            val intent = Intent(context, HawaWebviewActivity::class.java)
                .putExtra("webtitle", title)
                .putExtra("weburl", url)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
