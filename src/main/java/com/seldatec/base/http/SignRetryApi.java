/*
 * Wraps Machine.requestSignRetry in up to five attempts, scheduling the next one 3000 ms after
 * each start and retrying at once on an error below the limit. One success or one final error is
 * passed to the caller's Watcher. Either outcome is also reported with the milliseconds elapsed
 * since the flow click time held in AppHawaSettings.
 */
package com.seldatec.base.http;

import android.os.Handler;

import com.seldatec.base.analytics.HawaApiReportHelper;
import com.seldatec.base.http.core.HawaLauncher;
import com.seldatec.base.http.core.Machine;
import com.seldatec.base.http.core.Watcher;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.base.utils.LogHawaUtils;

public class SignRetryApi<T> {
    private int mRequestCount;
    private Machine mMachine;
    private int mRequestErrorCount;
    private boolean mSuccessOneTime = false;
    private HawaLauncher<T> mLauncher;
    private Watcher<T> mWatcher;

    public SignRetryApi(Machine mMachine, HawaLauncher<T> mLauncher, Watcher<T> mWatcher, int mRequestCount, boolean mSuccessOneTime, int mRequestErrorCount) {
        this.mMachine = mMachine;
        this.mLauncher = mLauncher;
        this.mWatcher = mWatcher;
        this.mRequestCount = mRequestCount;
        this.mSuccessOneTime = mSuccessOneTime;
        this.mRequestErrorCount = mRequestErrorCount;
    }

    /**
     * With counters starting at 0, errors on attempts 1 to 4 retry immediately and the fifth is
     * forwarded; an answer slower than 3000 ms lets the timer start another attempt alongside it.
     */
    public void request() {
        mRequestCount++;
        if ((mRequestCount) <= 5) {
            LogHawaUtils.e("SignRetryApi====>> api/v2/hx9y8/ZeEb");
            mMachine.requestSignRetry(mLauncher, new Watcher<T>() {
                @Override
                public void onError(int code, String error) {
                    mRequestErrorCount++;
                    if (mRequestErrorCount >= 5) {
                        // Elapsed time is now minus getFlowClickTime(); a click at 10000 ms and a
                        // failure at 13500 ms reports 3500, with the error code turned into a
                        // string.
                        HawaApiReportHelper.get().reportClickSignFlow("failed", code + "", System.currentTimeMillis() - AppHawaSettings.INSTANCE.getFlowClickTime());
                        mWatcher.onError(code, error);
                        handler.removeCallbacks(runnable);
                    }
                    if (mRequestErrorCount < 5 && mRequestCount > 5) {
                        handler.removeCallbacks(runnable);
                    }
                    // With exactly 5 attempts and fewer than 5 errors, no branch matches; the
                    // pending timer's request() then passes the limit and returns.
                    if (mRequestErrorCount < 5 && mRequestCount < 5) {
                        handler.removeCallbacks(runnable);
                        LogHawaUtils.e("SignRetryApi== error ==>> api/v2/hx9y8/ZeEb");
                        request(); //再次请求
                    }
                }

                @Override
                public void onSuccess(T t) {
                    // The success report and delivery happen only once, even if overlapping
                    // attempts both succeed.
                    if (!mSuccessOneTime) {
                        HawaApiReportHelper.get().reportClickSignFlow("success", "", System.currentTimeMillis() - AppHawaSettings.INSTANCE.getFlowClickTime());
                        mSuccessOneTime = true;
                        mWatcher.onSuccess(t);
                    }

                    handler.removeCallbacks(runnable);
                }
            });
        } else {
            handler.removeCallbacks(runnable);
            return;
        }
        handler = new Handler();
        handler.postDelayed(runnable, 3000);
    }

    Handler handler;
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            request();
        }

    };
}
