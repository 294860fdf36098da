/*
 * Runs up to four attempts of one call through Machine.request5Retry and passes a single success
 * or a final error to the caller's Watcher. Each attempt also schedules the next one 5000 ms later
 * on a Handler, so a call that never answers is still retried. An error below the limit cancels
 * that timer and retries at once.
 */
package com.seldatec.base.http;

import android.os.Handler;

import com.seldatec.base.http.core.HawaLauncher;
import com.seldatec.base.http.core.Machine;
import com.seldatec.base.http.core.Watcher;

public class RetryApi<T> {
    private int mRequestCount;
    private Machine mMachine;
    private int mRequestErrorCount;
    private boolean mSuccessOneTime = false;
    private HawaLauncher<T> mLauncher;
    private Watcher<T> mWatcher;

    public RetryApi(Machine mMachine, HawaLauncher<T> mLauncher, Watcher<T> mWatcher, int mRequestCount, boolean mSuccessOneTime, int mRequestErrorCount) {
        this.mMachine = mMachine;
        this.mLauncher = mLauncher;
        this.mWatcher = mWatcher;
        this.mRequestCount = mRequestCount;
        this.mSuccessOneTime = mSuccessOneTime;
        this.mRequestErrorCount = mRequestErrorCount;
    }

    /**
     * Counters start from the constructor values; with 0 and 0, errors on attempts 1 to 3 retry
     * immediately and the fourth error reaches mWatcher.
     */
    public void request() {
        mRequestCount++;
        if (mRequestCount <= 4) {
            mMachine.request5Retry(mLauncher, new Watcher<T>() {
                @Override
                public void onError(int code, String error) {
                    mRequestErrorCount++;
                    if (mRequestErrorCount >= 4) {
                        mWatcher.onError(code, error);
                        handler.removeCallbacks(runnable);
                    }
                    // With exactly 4 attempts and fewer than 4 errors, neither strict check runs;
                    // the pending timer's request() then passes the limit and returns.
                    if (mRequestErrorCount < 4 && mRequestCount > 4) {
                        handler.removeCallbacks(runnable);
                    }
                    if (mRequestErrorCount < 4 && mRequestCount < 4) {
                        handler.removeCallbacks(runnable);
                        request(); //再次请求
                    }
                }

                @Override
                public void onSuccess(T t) {
                    // Overlapping attempts can each succeed, and this flag lets only the first
                    // result through.
                    if (!mSuccessOneTime) {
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
        handler.postDelayed(runnable, 5000);
    }

    Handler handler;
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            request();
        }

    };
}
