/*
 * Drives the WireGuard VPN service only through intents: connect, disconnect and stopForeground
 * each start GoBackend.VpnService with an action string of "start", "stop" or "STOP_NOTIFICATION",
 * with connect also passing the node's host as "address". State changes come back through the
 * listener, which is stored in a static field on GoBackend rather than in this object.
 */
package com.wireguard;

import android.app.Application;
import android.content.Intent;

import com.android.support.Logger;
import com.android.support.SupportApplication;
import com.seldatec.base.Client;
import com.seldatec.base.StateHawaListener;
import com.seldatec.base.model.VpnHawaServerNodeModel;
import com.wireguard.android.backend.GoBackend;

public class WGClient implements Client {
    @Override
    public void connect(VpnHawaServerNodeModel nodeModel) {
        Logger.e("WGClient===connect===" + nodeModel.getType() + "===" + nodeModel.getTitle() +"===" + nodeModel.getHost());
        Application application = SupportApplication.getApplication();
        Intent intent =new Intent(application, GoBackend.VpnService.class);
        intent.setAction("start");
        intent.putExtra("address",nodeModel.getHost());
        application.startService(intent);
    }

    @Override
    public void disconnect() {
        Application application = SupportApplication.getApplication();
        Intent intent =new Intent(application, GoBackend.VpnService.class);
        intent.setAction("stop");
        application.startService(intent);
    }

    @Override
    public void setStateListener(StateHawaListener listener) {
        // A static assignment, so the most recent call from any WGClient instance replaces the
        // listener for all of them.
        GoBackend.listener = listener;
    }

    @Override
    public void stopForeground() {
        Application application = SupportApplication.getApplication();
        Intent intent =new Intent(application, GoBackend.VpnService.class);
        intent.setAction("STOP_NOTIFICATION");
        application.startService(intent);
    }

}
