/*
 * Tests HawaViewModel calls against the local API server through AppHost: free time for a
 * protocol, the caller's address, and cancelling an order. Each call posts to a LiveData that
 * Answers.ok waits on and unwraps, and the server's state object is read directly to check what
 * the server stored.
 */
package com.seldatec.base.viewhawamodel;

import static com.seldatec.base.viewhawamodel.Answers.ok;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.seldatec.base.model.Address;
import com.seldatec.base.model.UserFreeHawaTimesModel;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.stub.apiserver.ApiState;
import com.seldatec.supervpn.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The HawaViewModel calls that no screen makes, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class HawaViewModelTest {
    private AppHost host;
    private ApiState server;
    private HawaViewModel vm;
    private final AppHawaSettings settings = AppHawaSettings.INSTANCE;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        server = host.server.state();
        vm = new HawaViewModel();
        // Starts without a token, so each test signs in itself, or, for the address call, not at
        // all.
        settings.setAccessToken(null);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The device's anonymous token, kept as the first guide page keeps it. */
    private void signIn() {
        vm.getSwiftUserTokenInfo(settings.getAdid(), null);
        settings.setAccessToken(ok(host, vm.getGetSwiftTokenUserData()).getAccessToken());
    }

    @Test
    public void freeTimesAreTheAskedProtocols() {
        signIn();
        vm.getFreeTimes(2);
        UserFreeHawaTimesModel times = ok(host, vm.getGet007FreeSwiftTimesUserData());

        // The server's free time for protocol 2 must arrive as 3600 with status true.
        assertEquals(Integer.valueOf(3600), times.getFreeUseTime());
        assertEquals(Boolean.TRUE, times.getStatus());
    }

    @Test
    public void addressIsTheCallersOwn() {
        vm.getSwiftUserAddressInfo();
        Address address = ok(host, vm.getGetSwiftAddressUserData());

        assertEquals("127.0.0.1", address.getIp());
        assertEquals(Integer.valueOf(Address.TYPE_IP), address.getId());
    }

    @Test
    public void cancelOrderMarksItCancelled() {
        signIn();
        vm.createGpOrder();
        // The id comes from the create call, so cancel names an order the server really holds.
        String orderId = ok(host, vm.getCreateGpOrderData()).getOrderId();
        vm.cancelOrder(orderId, "hawa_year", "GPA.1");
        ok(host, vm.getCancelOrderData());

        // Read from the server's state rather than the answer, to show the cancel reached the
        // stored order with its sku.
        JsonObject order = server.order(orderId);
        assertEquals("cancelled", order.get("status").getAsString());
        assertEquals("hawa_year", order.get("sku").getAsString());
    }

}
