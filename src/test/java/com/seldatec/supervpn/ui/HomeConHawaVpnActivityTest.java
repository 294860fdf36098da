package com.seldatec.supervpn.ui;

import android.app.Activity;

import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.supervpn.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeConHawaVpnActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void debug() throws Exception {
        long t0 = System.currentTimeMillis(), u0 = android.os.SystemClock.uptimeMillis(), e0 = android.os.SystemClock.elapsedRealtime();
        Thread.sleep(1000);
        System.out.println("CLOCK " + (System.currentTimeMillis() - t0) + " " + (android.os.SystemClock.uptimeMillis() - u0) + " " + (android.os.SystemClock.elapsedRealtime() - e0) + " " + t0);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(40));
        System.out.println("CLOCK2 " + (System.currentTimeMillis() - t0) + " " + (android.os.SystemClock.uptimeMillis() - u0));
        AppHawaSettings.INSTANCE.setFirstLaunch(true);
        host.launch();
        host.settle(1000);
        System.out.println("TOP " + host.top());
        if (host.top() instanceof HawaPermissionGuideActivity) host.back();
        System.out.println("TOP " + host.top());
        System.out.println("CUR " + com.android.support.activity.ActivityStack.getInstance().getCurrentActivity());
        System.out.println("SRV " + host.text("swift_server_country_name") + " / " + host.text("swift_tv_connection_state"));
        System.out.println("NET " + com.seldatec.supervpn.util.NetUtils.isNetworkConnected(host.top()) + " prep " + android.net.VpnService.prepare(host.top()));
        host.tap("re_swift_connect_switch");
        System.out.println("STARTED " + org.robolectric.util.ReflectionHelpers.getField(host, "systemRequest") + " " + org.robolectric.util.ReflectionHelpers.getField(host, "systemCaller"));
        System.out.println("STATE " + host.text("swift_tv_connection_state"));
        System.out.println("REQ " + host.server.state().requests());
        host.answerSystem(Activity.RESULT_OK);
        host.settle(1000);
        System.out.println("STATE " + host.text("swift_tv_connection_state") + " top " + host.top());
        System.out.println("REQ " + host.server.state().requests());
    }
}
