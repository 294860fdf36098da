// Stand-in for the OpenVPN engine service: no tunnel; reports the states a real engine would report
// through VpnStatus (connect: CONNECTING_SERVER_REPLIED, then CONNECTED posted on the main looper;
// no host: AUTH_FAILED; disconnect: NOTCONNECTED).
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class OpenVPNService extends VpnService {
    private static final String DISCONNECT_VPN = "de.blinkt.openvpn.DISCONNECT_VPN";
    private static final String STOP_NOTIFICATION = "de.blinkt.openvpn.STOP_NOTIFICATION";

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        if (DISCONNECT_VPN.equals(intent.getAction())) {
            handler.removeCallbacksAndMessages(null);
            VpnStatus.updateStateString("NOPROCESS", "stand-in: disconnected", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            stopSelf();
        } else if (STOP_NOTIFICATION.equals(intent.getAction())) {
            // The stand-in never goes to the foreground, so there is no notification to drop.
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            String host = intent.getStringExtra("host");
            if (TextUtils.isEmpty(host)) {
                VpnStatus.updateStateString("AUTH_FAILED", "stand-in: no host", 0, ConnectionStatus.LEVEL_AUTH_FAILED);
                stopSelf();
            } else {
                VpnStatus.updateStateString("CONNECTING", "stand-in: " + host, 0, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
                handler.post(() -> VpnStatus.updateStateString("CONNECTED", "stand-in: " + host, 0, ConnectionStatus.LEVEL_CONNECTED));
            }
        }
        return START_NOT_STICKY;
    }
}
