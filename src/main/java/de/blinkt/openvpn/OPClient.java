/*
 * Adapts OpenVPNService to the Client interface: commands go out as intents, and status comes back
 * because the constructor registers this object with VpnStatus. Each status update is saved to
 * AppHawaSettings as a failure reason and then passed to the StateHawaListener on the main thread.
 */
package de.blinkt.openvpn;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.support.Logger;
import com.android.support.SupportApplication;
import com.seldatec.base.Client;
import com.seldatec.base.StateHawaListener;
import com.seldatec.base.model.VpnHawaServerNodeModel;
import com.seldatec.base.settings.AppHawaSettings;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.PRNGFixes;
import de.blinkt.openvpn.core.VpnStatus;

public class OPClient implements Client, VpnStatus.StateListener {
    private Handler mHandler;

    private StateHawaListener listener;
    public OPClient(){
        // PRNGFixes is applied before any connection is started; every instance also adds itself
        // as a VpnStatus listener.
        PRNGFixes.apply();
        VpnStatus.addStateListener(this);
    }

    @Override
    public void connect(VpnHawaServerNodeModel nodeModel) {
        Logger.e("OPClient===connect===" + nodeModel.getType() + "===" + nodeModel.getTitle() +"===" + nodeModel.getHost());
        Application application = SupportApplication.getApplication();
        Intent intent =new Intent(application, OpenVPNService.class);
        // No action is set, so the service sees a plain start with the host in the "host" extra.
        intent.putExtra("host",nodeModel.getHost());
        application.startService(intent);
    }

    @Override
    public void disconnect() {
        Logger.e("ESA","disconnect");
        Application application = SupportApplication.getApplication();
        Intent intent =new Intent(application, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.DISCONNECT_VPN");
        application.startService(intent);
    }

    @Override
    public void setStateListener(StateHawaListener listener) {
        this.listener = listener;
    }

    @Override
    public void stopForeground() {
        Application application = SupportApplication.getApplication();
        Intent intent =new Intent(application, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.STOP_NOTIFICATION");
        application.startService(intent);
    }


    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level) {
        // The handler is created on first use, and it always targets the main looper whichever
        // thread reports the state.
        if(mHandler==null){
            mHandler = new Handler(Looper.getMainLooper());
        }
        Log.d("ESA","openvpn state="+level +" state:" +state + " logmessage:"+logmessage);
        // Written on every update, including successful ones, so the stored text is always the
        // latest state, not necessarily a failure.
        AppHawaSettings.INSTANCE.setConvpnfailreason("openvpn level:"+level +" state:" +state + " logmessage:"+logmessage);
        // The listener is read when the posted task runs, not when the update arrives, so a
        // listener set in between still gets the event.
        mHandler.post(()->{
            // Only four levels map to callbacks; any other ConnectionStatus is logged and stored
            // above, but the listener never hears of it.
            switch (level) {
                case LEVEL_CONNECTED:
                    if(listener != null) {
                        listener.onConnected();
                    }
                    break;
                case LEVEL_NOTCONNECTED:
                    if(listener != null) {
                        listener.onDisconnected();
                    }
                    break;
                case LEVEL_AUTH_FAILED:
                    if(listener != null) {
                        listener.onFail();
                    }
                    break;
                case LEVEL_CONNECTING_SERVER_REPLIED:
                    if(listener != null) {
                        listener.onConnecting();
                    }
                    break;
            }
        });

    }
}
