/*
 * Adapts a bound VpnStateService to the Client interface. Construction installs a keystore
 * security provider and binds the service through the application context, and once the binding
 * arrives the client registers itself for state changes. connect and disconnect reach the service
 * only while it is bound. Service states become StateHawaListener callbacks, sent only after
 * setStateListener has supplied a listener.
 */
package org.strongswan.android.logic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.support.Logger;
import com.android.support.SupportApplication;
import com.seldatec.base.Client;
import com.seldatec.base.StateHawaListener;
import com.seldatec.base.model.VpnHawaServerNodeModel;
import com.seldatec.base.settings.AppHawaSettings;

import java.security.Security;

import org.strongswan.android.security.LocalCertificateKeyStoreProvider;

public class IKEV2Client implements ServiceConnection, VpnStateService.VpnStateListener, Client {


    private VpnStateService service;


    public IKEV2Client() {
        // Security.addProvider skips a provider whose name is already installed, so creating
        // several clients adds it once.
        Security.addProvider(new LocalCertificateKeyStoreProvider());
        bindService(SupportApplication.getApplication());

    }

    private void bindService(Context context) {
        Intent intent = new Intent(context, VpnStateService.class);
        // Binding is asynchronous, so service stays null until onServiceConnected runs and earlier
        // connect calls do nothing.
        context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void connect(VpnHawaServerNodeModel serverNode) {
        // Only the host comes from the node, while the credentials come from the shared settings
        // singleton.
        connect(serverNode.getHost(), AppHawaSettings.INSTANCE.getNick(), AppHawaSettings.INSTANCE.getPw());
    }

    public void connect(String host, String username, String password) {
        if (service != null) {
            service.connect(host, username, password);
        }
    }

    @Override
    public void disconnect() {
        if (service != null) {
            service.disconnect();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // The cast expects the service's in-process binder, and any exception is printed and
            // leaves the field unchanged.
            this.service = ((VpnStateService.LocalBinder) service).getService();
            if (this.service != null) {
                this.service.registerListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The state listener registered on the old service instance is not removed here.
        service = null;
    }

    @Override
    public void stateChanged() {
        if (service != null && listener != null) {
            VpnStateService.State state = service.getState();
            Logger.e("ikev2 state=" + state);
            // DISCONNECTING is already reported as disconnected, and ERROR first tears the session
            // down before reporting failure.
            switch (state) {
                case DISABLED:
                case DISCONNECTING:
                    listener.onDisconnected();
                    break;
                case CONNECTING:
                    listener.onConnecting();
                    break;
                case CONNECTED:
                    listener.onConnected();
                    break;
                case ERROR:
                    disconnect();
                    listener.onFail();
                    break;
                default:
                    listener.onFail();
            }
        }

    }

    @Override
    public void stopForeground() {
        if (this.service != null) this.service.stopForegroundNotification();
    }


    private StateHawaListener listener;

    @Override
    public void setStateListener(StateHawaListener listener) {
        this.listener = listener;
    }


}
