/*
 * Follows the traffic purchase page from home. Once the user's free traffic is spent on the
 * server, a fresh launch lands on HawaBugFlowPage. A pay tap there creates an order while the Play
 * lookup fails. After the server marks that order paid, a delivered purchase makes the user VIP
 * and returns to home. It reuses openHome, purchase and playBought from
 * BugVipHawaProductActivityTest.
 */
package com.seldatec.supervpn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.stub.apiserver.ApiState;
import com.seldatec.supervpn.host.AppHost;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HawaBugFlowPageTest {
    private static final AppHawaSettings SETTINGS = AppHawaSettings.INSTANCE;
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
    public void payEndsUnpaidThenAConfirmedPurchaseGoesHome() throws JSONException {
        BugVipHawaProductActivityTest.openHome(host);
        ApiState server = host.server.state();
        String user = server.userIdOfToken(SETTINGS.getAccessToken());
        // Spends the user's whole current balance, leaving zero, which the page later shows as
        // "0MB".
        server.spendFlow(user, server.flow(user));
        // All screens close so that the next launch starts home anew and reads the spent balance.
        host.closeScreens();
        host.launch(); // home, opened anew, finds the free traffic used up and opens the flow page
        host.settleUntil(() -> host.top() instanceof HawaBugFlowPage);
        assertEquals("0MB", host.text("flow_total"));
        RecyclerView list = (RecyclerView) host.view("hawa_bugflow_recycler_view");
        // The product list is ready once the adapter holds its five items.
        host.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);

        host.tap("hawa_bugflow_btn_pay");
        host.settleUntil(() -> ShadowToast.getTextOfLatestToast() != null); // Play's lookup answers unavailable
        String orderId = SETTINGS.getOrderid();
        // The failed lookup leaves the order in the created state and the user not VIP.
        assertEquals("created", server.order(orderId).get("status").getAsString());
        assertEquals(0, server.vipStatus(user));
        host.top(HawaBugFlowPage.class);

        // The order must be paid on the server before the purchase is delivered, or the server
        // would not confirm it.
        assertTrue(server.markOrderPaid(orderId));
        BugVipHawaProductActivityTest.playBought(BugVipHawaProductActivityTest.purchase("hawa_flow_month"));
        // Reaching home shows that the page closed itself after the grant.
        host.settleUntil(() -> host.top() instanceof HomeConHawaVpnActivity);
        assertEquals(Integer.valueOf(1), SETTINGS.getVipState());
        assertEquals(1, server.vipStatus(user));
    }
}
