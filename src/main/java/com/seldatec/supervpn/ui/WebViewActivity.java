/*
 * Shows one web page in an embedded WebView, using the "weburl", "webtitle" and "webid" extras of
 * the launching intent, and reports how many whole seconds the screen stayed open when it is
 * destroyed. While a page loads, start() injects scripts every 100 ms that hide elements of three
 * backdrop classes. When loading finishes, end() takes over and every second moves matching
 * elements far above the viewport. The two loops are cancelled through the shared handler and
 * runnable fields on page start, page finish and destroy. The mIsRedirect and isPageOk flags, set
 * by the client callbacks, decide whether a link click is loaded by the WebView itself.
 */
package com.seldatec.supervpn.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.seldatec.base.analytics.AppsflyerHawaHelper;
import com.seldatec.base.analytics.HawaApiReportHelper;
import com.seldatec.base.utils.LogHawaUtils;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.databinding.ActivityWebViewBinding;
import com.seldatec.supervpn.ui.base.BaseHawaActivity;
import com.seldatec.supervpn.util.AnalyticsHelper;

public class WebViewActivity extends BaseHawaActivity<ActivityWebViewBinding> {


    private String webUrl = "";
    private String webTitle = "";
    private String webid = "";
    /**
     * Stays null until the first onPageStarted, and after that holds the URL most recently
     * started.
     */
    private String refreshUrl;//刷新时用


    /**
     * Set in setupView and read in onDestroy; because these are boxed Longs, onDestroy depends on
     * setupView having run first.
     */
    private Long startTime;//开始时间；最小单位毫秒
    private Long endTime;//结束时间；最小单位毫秒

    /**
     * Whole seconds: integer division drops the remainder, so 2999 ms gives 2.
     */
    private Long dur;


    /**
     * Set true in onPageStarted and false in shouldOverrideUrlLoading. onPageFinished copies it
     * into isPageOk, so isPageOk is true only when a page finished with no link interception since
     * it started.
     */
    private boolean mIsRedirect = false;//是否是跳转的
    private boolean isPageOk = false;//是否是放行

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;

    }

    @Override
    protected void onDestroy() {
        LogHawaUtils.e("javascript   onDestroy");
        //统计链接停留时长（h5页）
        endTime = SystemClock.elapsedRealtime();
        // Example: with 65,400 ms elapsed, dur is 65.
        dur = (endTime - startTime) / 1000;
        // The same id and duration go to all three report helpers; webid may be null if the intent
        // lacked it.
        AnalyticsHelper.get().reportDurNavSite(webid, dur);
        AppsflyerHawaHelper.get().reportDurNavSite(webid, dur);
        HawaApiReportHelper.get().reportDurNavSite(webid, dur);
        // Both script loops are cancelled here, so no pending runnable injects into the WebView
        // after it is destroyed.
        if (handlerEnd != null) {
            handlerEnd.removeCallbacks(runnableEnd);
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        binding.webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
        // one; onResume undoes it with resumeTimers.
        binding.webView.onPause();
        binding.webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.resumeTimers();
        binding.webView.onResume();
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // elapsedRealtime is monotonic, so changes to the wall clock do not distort the measured
        // stay.
        startTime = SystemClock.elapsedRealtime();
        Intent intent = getIntent();
        webUrl = intent.getStringExtra("weburl");
        webTitle = intent.getStringExtra("webtitle");
        webid = intent.getStringExtra("webid");
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        binding.webViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // When no title extra is given, the layout's default title text stays.
        if (webTitle != null) {
            binding.webViewTitle.setText(webTitle);
        }

        // Spins the refresh icon at a constant speed and reloads refreshUrl, which is the last URL
        // started, not the original webUrl.
        binding.webViewRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //操作动画
                Animation circle_anim = AnimationUtils.loadAnimation(getApplication(), R.anim.webview_refresh_anim);
                LinearInterpolator interpolator = new LinearInterpolator();  //设置匀速旋转
                circle_anim.setInterpolator(interpolator);
                binding.webViewRefresh.startAnimation(circle_anim);
                binding.webView.loadUrl(refreshUrl);
            }
        });

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // isPageOk becomes true only if no shouldOverrideUrlLoading call came between this
                // page's start and its finish.
                isPageOk = mIsRedirect;
                // Both loops are cancelled before end() posts a fresh one, so only one 1-second
                // loop runs per finished page.
                if (handlerEnd != null) {
                    handlerEnd.removeCallbacks(runnableEnd);
                }
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
                end();
                LogHawaUtils.e("javascript  onPageFinished " + " " + mIsRedirect + "==" + isPageOk + "==url：" + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start resets the flags, records the URL for refresh, and cancels the
                // previous 100 ms loop before start() begins a new one.
                mIsRedirect = true;
                isPageOk = false;
                refreshUrl = url;
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
                start();
                LogHawaUtils.e("javascript  onPageStarted " + " " + mIsRedirect + "==" + isPageOk + "==url：" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Clearing the flag here means a page that finishes after this interception gets
                // isPageOk false.
                mIsRedirect = false;
                LogHawaUtils.e("javascript  shouldOverrideUrlLoading  " + mIsRedirect + "==" + isPageOk);

                // When the last page finished cleanly, the WebView loads the requested URL itself
                // and true is returned. Otherwise false is returned, which lets the WebView carry
                // on with the navigation normally.
                if (isPageOk) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        view.loadUrl(request.getUrl().toString());
                    } else {
                        view.loadUrl(request.toString());
                    }
                    return true;
                } else {
                    return false;
                }
            }

        });


        // Mirrors load progress (0 to 100) into the bar and hides the bar once progress reaches
        // 100.
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 更新进度
                LogHawaUtils.e("onProgressChanged:" + newProgress);
                binding.mProgress.setProgress(newProgress);
                if (newProgress == 100) {
                    binding.mProgress.setVisibility(View.GONE);
                } else {
                    binding.mProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // When the fullscreen view is a FrameLayout whose focused child is a VideoView,
                // that video is detached from the frame and then started.
                if (view instanceof FrameLayout) {
                    FrameLayout frame = (FrameLayout) view;
                    if (frame.getFocusedChild() instanceof VideoView) {
                        VideoView video = (VideoView) frame.getFocusedChild();
                        frame.removeView(video);
                        video.start();
                    }
                }
            }
        });

        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // JavaScript must be enabled for the scripts that start() and end() inject through
        // javascript: URLs.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setBlockNetworkImage(false);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // This second call overrides the one above it, so the plugin state ends up as ON_DEMAND.
        binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        if (webUrl != null) {
            binding.webView.loadUrl(webUrl);
        }

        // Back goes to the previous page in the WebView history when there is one. Otherwise it
        // returns false, so the activity handles back itself.
        binding.webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (binding.webView.canGoBack()) {
                            binding.webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Replaced by a new Handler on each end() call, so removeCallbacks reaches only the most
     * recent one.
     */
    Handler handlerEnd;
    Runnable runnableEnd = new Runnable() {
        @Override
        public void run() {
            end();
        }
    };

    /**
     * Moves the third ancestor of each element with a fixed class name 10,000 px above the page,
     * then posts itself again after 1 s. It keeps repeating until a callback or onDestroy cancels
     * it.
     */
    private void end() {
        LogHawaUtils.e("javascript..end");
        binding.webView.loadUrl("javascript:(function() { " +
                "Array.prototype.forEach.call(document.getElementsByClassName('open-tiktok'),function(element){element.parentElement.parentElement.parentElement.style.top='-10000px'});})()");
        handlerEnd = new Handler();
        handlerEnd.postDelayed(runnableEnd, 1000);
    }
    Handler handler;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            start();
        }
    };

    /**
     * Each class is hidden by its own script. Indexing [0] of an empty collection throws in
     * JavaScript, so a missing element stops only that one script. The method then posts itself
     * again every 100 ms until cancelled.
     */
    private void start() {
        LogHawaUtils.e("javascript..start");
        binding.webView.loadUrl("javascript:(function() { " +
                "document.getElementsByClassName('backdrop-0')[0].style.visibility='hidden'; " +
                "})()");
        binding.webView.loadUrl("javascript:(function() { " +
                "document.getElementsByClassName('backdrop-1')[0].style.visibility='hidden'; " +
                "})()");
        binding.webView.loadUrl("javascript:(function() { " +
                "document.getElementsByClassName('backdrop-2')[0].style.visibility='hidden'; " +
                "})()");

        handler = new Handler();
        handler.postDelayed(runnable, 100);
    }


    /**
     * Left empty; all setup is done in setupView.
     */
    @Override
    protected void setupData() {

    }

}
