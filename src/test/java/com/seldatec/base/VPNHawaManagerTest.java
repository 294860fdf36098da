/*
 * Robolectric tests of VPNHawaManager connecting and disconnecting for each protocol type, and of
 * the VPN consent request for each flow. Each test builds an AppHost, which points the app at a
 * local API server and runs the services the app starts, and registers a listener that records
 * connection states in order. connectThenDisconnect connects a server of one type, captures the
 * first service started, waits for connected and then disconnects; the tests check which engine
 * that service is and what it carries. Since VPNHawaManager is one shared instance, tearDown
 * removes the listener and stops the host so nothing carries into the next test.
 */
package com.seldatec.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.seldatec.base.model.VpnHawaServerNodeModel;
import com.seldatec.supervpn.host.AppHost;
import com.wireguard.android.backend.GoBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.blinkt.openvpn.core.OpenVPNService;

@RunWith(RobolectricTestRunner.class)
public class VPNHawaManagerTest {
    /**
     * The Kotlin object's single instance, shared by all tests; listeners and state carry over
     * unless tearDown clears them.
     */
    private static final VPNHawaManager VPN = VPNHawaManager.INSTANCE;
    private AppHost host;
    private final List<String> states = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Records names in call order, so an assertion can compare the whole sequence, such as
        // connecting then connected.
        VPN.addConnectListener(new VPNHawaManager.ConnectListener() {
            @Override public void onConnected() { states.add("connected"); }
            @Override public void onConnecting() { states.add("connecting"); }
            @Override public void onFailed() { states.add("failed"); }
            @Override public void onDisconnect() { states.add("disconnected"); }
        });
    }

    @After
    public void tearDown() {
        VPN.removeConnectListener();
        host.stop();
    }

    private static VpnHawaServerNodeModel server(int type, String host) {
        // Only the type and host vary; type 0, 1 or 2 picks the engine each test expects, and the
        // other constructor values stay fixed.
        return new VpnHawaServerNodeModel(1, 1, "US", "Node", "", false, 0, 1, null, null, type, "443", host, 0);
    }

    /** Connects a server of the type, checks the engine it reached and the states, then disconnects. */
    private Intent connectThenDisconnect(int type) {
        VPN.connect(server(type, "127.0.0.1"));
        // Peeked right after connect, before settleUntil lets AppHost take the started-service
        // queue, which would leave nothing to peek; for IKEv2 no service is started, so it is
        // null.
        Intent engine = shadowOf(host.app).peekNextStartedService();
        host.settleUntil(() -> states.contains("connected"));
        // Exactly these two, in this order: an extra, missing or repeated state fails the test.
        assertEquals(Arrays.asList("connecting", "connected"), states);
        // Cleared so the next assertion sees only what disconnect caused.
        states.clear();
        VPN.disconnect();
        host.settleUntil(() -> !states.isEmpty());
        assertEquals(Arrays.asList("disconnected"), states);
        return engine;
    }

    @Test
    public void openVpnConnectsThroughItsEngine() {
        Intent engine = connectThenDisconnect(0);
        assertEquals(OpenVPNService.class.getName(), engine.getComponent().getClassName());
        assertEquals("127.0.0.1", engine.getStringExtra("host"));
    }

    @Test
    public void wireGuardConnectsThroughItsEngine() {
        Intent engine = connectThenDisconnect(1);
        assertEquals(GoBackend.VpnService.class.getName(), engine.getComponent().getClassName());
        assertEquals("start", engine.getAction());
        assertEquals("127.0.0.1", engine.getStringExtra("address"));
    }

    @Test
    public void ikev2ConnectsThroughTheBoundEngine() {
        assertNull(connectThenDisconnect(2)); // the IKEv2 engine is bound at start-up, not started
    }

    @Test
    public void permissionIsAskedWithEachFlowsRequestCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A non-null prepare result means consent is not granted yet, so each flow returns false
        // and starts that intent for a result.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        assertFalse(VPN.connectAuth());
        // Each flow passes its own request code; these three asserts pin the codes so the result
        // can be told apart per flow.
        assertEquals(666, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertFalse(VPN.autoConnectAuth());
        assertEquals(999, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertFalse(VPN.connectNavigationAuth());
        assertEquals(555, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        ShadowVpnService.setPrepareResult(null); // already granted: connect goes on at once
        assertTrue(VPN.connectAuth());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
