// Stand-in for the strongSwan (IKEv2) engine's state service: no tunnel; a bound service that
// reports the states a real engine would report to its VpnStateListeners, each change posted on
// the main looper (connect: CONNECTING, then CONNECTED; no host: ERROR; disconnect: DISABLED), and
// starts and stops TrafficManagerike with the connection.
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStateService extends Service {

    public enum State {
        DISABLED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
        ERROR
    }

    public interface VpnStateListener {
        void stateChanged();
    }

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<VpnStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile State state = State.DISABLED;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void registerListener(VpnStateListener listener) {
        listeners.add(listener);
    }

    public State getState() {
        return state;
    }

    // user and password would authenticate a real connection; the stand-in does not check them.
    public void connect(String host, String user, String password) {
        if (TextUtils.isEmpty(host)) {
            setState(State.ERROR);
            return;
        }
        setState(State.CONNECTING);
        setState(State.CONNECTED);
    }

    public void disconnect() {
        setState(State.DISABLED);
    }

    public void stopForegroundNotification() {
        // The stand-in never goes to the foreground, so there is no notification to drop.
        stopForeground(STOP_FOREGROUND_REMOVE);
    }

    // Like the real service, the change and its listeners run on the main looper.
    private void setState(State newState) {
        handler.post(() -> {
            state = newState;
            for (VpnStateListener listener : listeners) {
                listener.stateChanged();
            }
            if (newState == State.CONNECTED) {
                TrafficManagerike.INSTANCE.start();
            } else if (newState == State.DISABLED) {
                TrafficManagerike.INSTANCE.stop();
            }
        });
    }
}
