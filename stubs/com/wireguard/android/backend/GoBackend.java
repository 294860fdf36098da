// Stand-in for the WireGuard engine (GoBackend and its VpnService): no tunnel; reports the states a
// real engine would report to the static listener WGClient sets ("start": onConnecting, then
// onConnected posted on the main looper; no address: onFail; "stop": onDisconnected), and starts
// and stops TrafficManageriWG with the connection.
package com.wireguard.android.backend;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.seldatec.base.StateHawaListener;
import com.wireguard.config.TrafficManageriWG;

public final class GoBackend {

    public static StateHawaListener listener;

    public static class VpnService extends android.net.VpnService {

        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            if (intent == null) {
                return START_NOT_STICKY;
            }
            String action = intent.getAction();
            if ("start".equals(action)) {
                if (TextUtils.isEmpty(intent.getStringExtra("address"))) {
                    if (listener != null) listener.onFail();
                    stopSelf();
                } else {
                    if (listener != null) listener.onConnecting();
                    handler.post(() -> {
                        if (listener != null) listener.onConnected();
                        TrafficManageriWG.INSTANCE.start();
                    });
                }
            } else if ("stop".equals(action)) {
                handler.removeCallbacksAndMessages(null);
                TrafficManageriWG.INSTANCE.stop();
                if (listener != null) listener.onDisconnected();
                stopSelf();
            } else if ("STOP_NOTIFICATION".equals(action)) {
                // The stand-in never goes to the foreground, so there is no notification to drop.
                stopForeground(STOP_FOREGROUND_REMOVE);
            }
            return START_NOT_STICKY;
        }
    }
}
