/*
 * Drives the home screen: connecting and disconnecting with the chosen server, the node and VPN
 * type each server leads to, the free-trial limit, the FCM token report, and the navigation sheet
 * of sites and nodes. openHome launches with the first-launch flag set, goes back from the
 * permission guide and waits for a server name. Each connect passes through host.answerSystem for
 * the VPN consent, after which a free user gets the daily flow panel that allowAndConnect closes.
 * The reports the app sends for disconnects, WireGuard connections and FCM tokens are read back
 * from the host's server state.
 */
package com.seldatec.supervpn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.seldatec.base.notification.HawaNotification;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.host.AppHost;
import com.seldatec.supervpn.ui.dialog.HwaGuideBugVipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeConHawaVpnActivityTest {
    private static final AppHawaSettings SETTINGS = AppHawaSettings.INSTANCE;
    private AppHost host;
    private String connected;
    private String disconnected;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Read from resources once, so the state label can be compared with the displayed text.
        connected = host.app.getString(R.string.hawa_home_state_connected);
        disconnected = host.app.getString(R.string.hawa_home_state_disconnected);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The app's next start goes to home; the permission guide opens over it the first time. */
    private void openHome() {
        SETTINGS.setFirstLaunch(true);
        host.launch();
        // This waits for the guide alone, so it relies on the guide opening on this start.
        host.settleUntil(() -> host.top() instanceof HawaPermissionGuideActivity);
        host.back();
        // A non-empty server name shows that home has received its server list.
        host.settleUntil(() -> !host.text("swift_server_country_name").isEmpty());
    }

    /** Yes on the system's VPN consent; a free user then gets the daily flow panel, closed here. */
    private void allowAndConnect(String stateView) {
        // RESULT_OK answers the system's VPN consent with yes.
        host.answerSystem(Activity.RESULT_OK);
        host.settleUntil(() -> host.top() instanceof HawaFlowSignPage);
        // Back closes the flow panel; the state view must then read connected.
        host.back();
        assertEquals(connected, host.text(stateView));
    }

    private void tapConnect() {
        host.tap("re_swift_connect_switch");
    }

    private void tapDisconnect() {
        // The same switch both connects and disconnects; this waits until the label reads
        // disconnected.
        host.tap("re_swift_connect_switch");
        host.settleUntil(() -> host.text("swift_tv_connection_state").equals(disconnected));
    }

    private RecyclerView sheet() {
        host.tap("hawa_navigation_top_title"); // opens the sheet
        RecyclerView list = (RecyclerView) host.view("mRecyclerView");
        host.settleUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private View row(RecyclerView list, int position) {
        // Scrolling first makes the row laid out, since a row that is off screen has no view
        // holder.
        list.scrollToPosition(position);
        host.settle(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(View view) {
        view.performClick();
        host.settle(300);
    }

    private void pick(int position) {
        host.tap("swift_home_server_btn");
        RecyclerView servers = (RecyclerView) host.view("recycler_view"); // the all-servers page
        host.settleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the list came
        // The click goes to the row's inner server view, not to the row itself.
        tap(row(servers, position).findViewById(R.id.item_swift_server));
        host.settleUntil(() -> host.top() instanceof HomeConHawaVpnActivity);
    }

    @Test
    public void connectsTheChosenServerThenDisconnects() {
        openHome();
        assertEquals("Smart Location", host.text("swift_server_country_name")); // first of the stand-in's list

        tapConnect();
        allowAndConnect("swift_tv_connection_state");
        // The connection timer shows only while connected and goes away at the disconnect.
        assertEquals(View.VISIBLE, host.view("tv_con_time").getVisibility());
        assertEquals(Integer.valueOf(0), SETTINGS.getConvpntype()); // the server picked its OpenVPN node
        assertTrue(SETTINGS.getFirstConvpnSuccess());

        tapDisconnect();
        assertEquals(View.GONE, host.view("tv_con_time").getVisibility());
        // The disconnect report reaches the server asynchronously.
        host.settleUntil(() -> !host.server.state().disconnectReports().isEmpty());
        JsonObject report = host.server.state().disconnectReports().get(0);
        // The report carries the node's host, port and the password the app stored.
        assertEquals("127.0.0.1", report.get("remote_host").getAsString());
        assertEquals("1194", report.get("remote_port").getAsString());
        assertEquals(SETTINGS.getPw(), report.get("remote_password").getAsString());
        assertFalse(SETTINGS.getPw().isEmpty());

        // the reminder home set at the disconnect, fired by the system, shows the push texts
        ShadowAlarmManager alarms = shadowOf(host.app.getSystemService(AlarmManager.class));
        // Fires the next scheduled alarm directly, standing in for the system at its time.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        host.settle(0);
        // The reminder is looked up by HawaNotification.NOTIFICATION_ID, the id the app posts it
        // under.
        Notification notification = shadowOf(host.app.getSystemService(NotificationManager.class))
                .getNotification(HawaNotification.NOTIFICATION_ID);
        assertEquals("Your connection is not protected", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tap to connect the VPN and browse safely.",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** Answers home's token request as Firebase would with a real project. */
    @Implements(value = FirebaseMessaging.class, isInAndroidSdk = false)
    public static class ShadowFirebaseMessaging {
        @Implementation
        protected Task<String> getToken() {
            return Tasks.forResult("fcm-token-1");
        }
    }

    @Test
    @Config(shadows = ShadowFirebaseMessaging.class, instrumentedPackages = "com.google.firebase.messaging")
    public void signedInHomeSendsTheFcmToken() {
        openHome();
        String user = host.server.state().userIdOfToken(SETTINGS.getAccessToken());
        host.settleUntil(() -> !host.server.state().fcmTokens(user).isEmpty());
        // Exactly one token was reported for this user, the one the shadow gave.
        assertEquals(Collections.singletonList("fcm-token-1"), host.server.state().fcmTokens(user));
    }

    @Test
    public void pickedServerConnectsThroughItsOwnNode() {
        openHome();
        pick(2); // Germany, a WireGuard node
        pick(1); // picked again from the quick group, where the picker marks it smart type 2
        assertEquals("Germany", host.text("swift_server_country_name"));

        tapConnect();
        allowAndConnect("swift_tv_connection_state");
        // The German node gives VPN type 1 and its node address.
        assertEquals(Integer.valueOf(1), SETTINGS.getConvpntype());
        assertEquals("localhost", SETTINGS.getNodeaddress());
        // Connecting through it sends exactly one WireGuard report to the server.
        host.settleUntil(() -> host.server.state().wireguardReports().size() == 1);
        tapDisconnect();
    }

    @Test
    public void freeUserWithoutTimeLeftGetsTheGuideToVip() {
        openHome();
        for (int i = 0; i < 3; i++) { // each free connect spends one of the user's three free trials
            tapConnect();
            allowAndConnect("swift_tv_connection_state");
            tapDisconnect();
        }
        // A fourth connect after the consent shows the VIP guide dialog instead of connecting, so
        // the state stays disconnected.
        tapConnect();
        host.answerSystem(Activity.RESULT_OK);
        host.settleUntil(() -> ShadowDialog.getLatestDialog() instanceof HwaGuideBugVipDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(disconnected, host.text("swift_tv_connection_state"));

        // The dialog's pay button opens the purchase page.
        host.tap("btn_pay_vip");
        host.top(BugVipHawaProductActivity.class);
    }

    @Test
    public void sheetListsTheStandInsSitesAndOpensThem() {
        openHome();
        RecyclerView list = sheet();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = row(list, i).findViewById(R.id.hawa_navigation_title);
            // Group rows carry a title view and country rows a country name view, so whichever one
            // the row has is read.
            titles.add((title != null ? title
                    : (TextView) row(list, i).findViewById(R.id.hawa_navigation_country_name)).getText().toString());
        }
        assertEquals(Arrays.asList("Video", "United States", "Germany", "Games", "Japan"), titles);

        tap(row(list, 1)); // a VIP-only site, for a free user
        host.top(BugVipHawaProductActivity.class);
        host.back();

        tap(row(list, 2)); // a site with an address
        WebViewActivity site = host.top(WebViewActivity.class);
        assertEquals("Streaming site", host.text("web_view_title"));
        // The shadow records the last URL loaded into the page's WebView.
        assertEquals("https://stream.example", shadowOf((WebView) site.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void nodeRowConnectsThroughItsNode() {
        openHome();
        tap(row(sheet(), 4)); // Japan, an IKEv2 node
        // A node row reports its state in the sheet's own view, not on home's label.
        allowAndConnect("hawa_navigation_node_state");
        assertEquals(View.VISIBLE, host.view("hawa_navigation_con_time").getVisibility());
        // The Japanese node gives VPN type 2 and its node address.
        assertEquals(Integer.valueOf(2), SETTINGS.getConvpntype());
        assertEquals("node-jp.example", SETTINGS.getNodeaddress());

        // The sheet's connect button also disconnects, and the sheet's state returns to
        // disconnected.
        host.tap("hawa_navigation_con_btn");
        host.settleUntil(() -> host.text("hawa_navigation_node_state").equals(disconnected));
    }
}
