// Stand-in for the OpenVPN engine's status hub: no tunnel; hands the states the stand-in
// OpenVPNService reports to every registered StateListener.
package de.blinkt.openvpn.core;

import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level);
    }

    private static final CopyOnWriteArrayList<StateListener> stateListeners = new CopyOnWriteArrayList<>();

    public static void addStateListener(StateListener listener) {
        // Unlike the library, no last state is replayed to a new listener.
        stateListeners.add(listener);
    }

    static void updateStateString(String state, String msg, int resid, ConnectionStatus level) {
        for (StateListener listener : stateListeners) {
            listener.updateState(state, msg, resid, level);
        }
    }
}
