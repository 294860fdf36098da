/*
 * Contract for a VPN client: connect to a server node model, disconnect, and report state through
 * a listener.
 */
package com.seldatec.base;

import com.seldatec.base.model.VpnHawaServerNodeModel;

public interface Client {

    void connect(VpnHawaServerNodeModel hawaModel);

    void disconnect();

    void stopForeground();

    void setStateListener(StateHawaListener stateListener);
}
