/*
 * Drives the premium purchase page through AppHost, which runs the app under Robolectric against
 * its own server state. The tests cover four cases: a pay tap whose Play product lookup fails, a
 * purchase the server confirms, one it does not confirm, and an order check that fails twice. Each
 * test opens home and taps into the page, then either taps pay or feeds a purchase straight into
 * the billing client's listener. Paying creates an order on the server and stores its id in
 * AppHawaSettings. openHome, purchase and playBought are static so the other page tests reuse
 * them, and server requests are counted by path to show how many order checks the app made.
 */
package com.seldatec.supervpn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.stub.apiserver.ApiState;
import com.seldatec.supervpn.HawaVPNApplication;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.host.AppHost;
import com.seldatec.supervpn.ui.dialog.OrderCheckHawaFaileDialog;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BugVipHawaProductActivityTest {
    /**
     * A single shared settings object; every read and write in these tests goes through it rather
     * than through anything built per test.
     */
    private static final AppHawaSettings SETTINGS = AppHawaSettings.INSTANCE;
    private AppHost host;
    private ApiState server;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Taken once per test, so the assertions read the same server state the app talks to.
        server = host.server.state();
    }

    @After
    public void tearDown() {
        // Each test builds a fresh AppHost in setUp, so the one it used is stopped here.
        host.stop();
    }

    /** The app's next start (after the first guide) ends on home, which has fetched its token. */
    static void openHome(AppHost host) {
        // Marks the guides as seen, so the launcher goes to home rather than to the first guide.
        SETTINGS.setFirstLaunch(true);
        host.launch();
        // Home may open the permission guide over itself, so this waits for either screen before
        // deciding whether to go back.
        host.settleUntil(() -> host.top() instanceof HomeConHawaVpnActivity
                || host.top() instanceof HawaPermissionGuideActivity);
        if (host.top() instanceof HawaPermissionGuideActivity) {
            host.back(); // home opens its permission guide over itself the first time
        }
        host.top(HomeConHawaVpnActivity.class);
        // user() and the server's per-user lookups key on the token, so waiting here keeps callers
        // from reading an empty one.
        host.settleUntil(() -> !SETTINGS.getAccessToken().isEmpty());
    }

    /** A subscription purchase as Play hands it over. */
    static Purchase purchase(String sku) throws JSONException {
        // Built by hand from JSON and a signature; the product id and the purchase token both vary
        // with sku, so two skus give two distinct purchases.
        return new Purchase("{\"orderId\":\"GPA.3312-4410-0001-77777\",\"packageName\":\"com.seldatec.supervpn\","
                + "\"productId\":\"" + sku + "\",\"purchaseTime\":1700000000000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-" + sku + "\",\"autoRenewing\":true,\"acknowledged\":false}", "signature");
    }

    /** Play's answer to a purchase, delivered as Play does: to the billing client's purchases listener. */
    static void playBought(Purchase purchase) {
        // Calls the listener on the client the application holds, with an OK result and the one
        // purchase, so the app's purchase path runs with no Play connection.
        HawaVPNApplication.Companion.getBillingClient().onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
    }

    private String user() {
        // Maps the token the app currently holds to the server's user id, so assertions reach the
        // same account the app signed in with.
        return server.userIdOfToken(SETTINGS.getAccessToken());
    }

    private long requests(String path) {
        // Counts only exact path matches in the server's request log, which lets a test tell a
        // single order check from a repeated one.
        return server.requests().stream().filter(path::equals).count();
    }

    /** Home's premium button, then the list from the stand-in. */
    private RecyclerView openVipPage() {
        openHome(host);
        host.tap("swift_home_bugvip_btn");
        host.top(BugVipHawaProductActivity.class);
        RecyclerView list = (RecyclerView) host.view("pay_ecycler_view");
        // The adapter is filled once the product list arrives; also waiting for the first view
        // holder means the rows are laid out, which the selection loop reads.
        host.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /** Continue: an order on the stand-in, then Play's product lookup, which answers unavailable here. */
    private void pay() {
        host.tap("btn_pay");
        // The latest toast stays null until some toast shows, so any text here marks the end of
        // the pay attempt.
        host.settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void payWithPlayUnavailableEndsUnpaid() {
        RecyclerView list = openVipPage();
        assertEquals(5, list.getAdapter().getItemCount());
        // Only the rows currently laid out are checked, not all five items of the adapter.
        for (int i = 0; i < list.getChildCount(); i++) { // of the rows on screen, the yearly one is selected
            android.view.View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.tv_product_name)).getText().toString();
            // A row's focusable flag is what marks it selected; the row name is the failure
            // message, so a failing assertion names the row.
            assertEquals(name, name.equals("1 Year"), row.findViewById(R.id.re_root).isFocusable());
        }

        pay();
        List<JsonObject> orders = server.orders();
        assertEquals(1, orders.size());
        // The order id the app stored is the id of the only order on the server.
        assertEquals(SETTINGS.getOrderid(), orders.get(0).get("order_id").getAsString());
        assertEquals("created", orders.get(0).get("status").getAsString()); // a failed lookup sends no cancel
        assertNotNull(ShadowToast.getTextOfLatestToast()); // the store's message
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The VIP state is a boxed Integer, hence the comparison with Integer.valueOf.
        assertEquals(Integer.valueOf(0), SETTINGS.getVipState());
        assertEquals(0, server.vipStatus(user()));

        host.tap("img_pay_back");
        host.top(HomeConHawaVpnActivity.class);
    }

    @Test
    public void purchaseTheServerConfirmsMakesVip() throws JSONException {
        openVipPage();
        pay();
        String orderId = SETTINGS.getOrderid();
        // The order is marked paid before the purchase arrives, which is what lets the server
        // confirm it; a true result shows the server knew the id.
        assertTrue(server.markOrderPaid(orderId));

        playBought(purchase("hawa_year"));
        host.settleUntil(() -> SETTINGS.getVipState() == 1);
        assertEquals(1, server.vipStatus(user()));
        // The stored VIP time is the server's expiry for this user; it is boxed as a Long.
        assertEquals(Long.valueOf(server.vipExpiry(user())), SETTINGS.getVipTime());
        assertEquals("granted", server.order(orderId).get("status").getAsString());
        host.settleUntil(() -> host.top() instanceof RegisterHawaEmailActivity); // no e-mail yet
    }

    @Test
    public void purchaseTheServerDoesNotConfirmGrantsNothing() throws JSONException {
        openVipPage();
        pay();

        playBought(purchase("hawa_year"));
        // One check request and a cleared order id together show that the app gave up on the order
        // after the server's refusal.
        host.settleUntil(() -> requests("api/Bcy/kg7fq/eC4t") == 1 && SETTINGS.getOrderid().isEmpty());
        // A further settle lets any late answer land before asserting that nothing was granted.
        host.settle(300);
        assertEquals(Integer.valueOf(0), SETTINGS.getVipState());
        assertEquals(0, server.vipStatus(user()));
        // The purchase page is still on top, since nothing moved the user on.
        host.top(BugVipHawaProductActivity.class);
    }

    @Test
    public void checkFailingTwiceShowsTheFailedCheckDialog() throws JSONException {
        openVipPage(); // no order: the stand-in can't match the purchase to one

        playBought(purchase("hawa_month"));
        host.settleUntil(() -> ShadowDialog.getLatestDialog() instanceof OrderCheckHawaFaileDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, requests("api/Bcy/kg7fq/eC4t")); // the first failure is checked again at once
        assertEquals(Integer.valueOf(0), SETTINGS.getVipState());

        host.tap("ace_order_dialog_tryagain");
        // Try again sends one more check, the third in all, and the failed-check dialog shows
        // again because the server still finds no order.
        host.settleUntil(() -> requests("api/Bcy/kg7fq/eC4t") == 3 && ShadowDialog.getLatestDialog().isShowing());
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed instanceof OrderCheckHawaFaileDialog);

        // Back from the failed dialog returns to home, and the user is still not VIP.
        host.tap("ace_order_dialog_back");
        host.top(HomeConHawaVpnActivity.class);
        assertEquals(Integer.valueOf(0), SETTINGS.getVipState());
    }
}
