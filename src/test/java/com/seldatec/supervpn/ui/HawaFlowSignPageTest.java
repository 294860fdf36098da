/*
 * Exercises the daily free-traffic panel opened from home's free-days button. The panel shows
 * seven day cards and a total in MB, and the claim button on today's card calls the claim path and
 * then closes the panel with RESULT_OK after a delay. Helpers open the panel and wait for its
 * cards, tap a card by adapter position, and move the main looper's clock so the close timer
 * fires. Requests to the detail and claim paths are counted to show whether the panel asked the
 * server or used the cards stored in the Room database, which setUp empties.
 */
package com.seldatec.supervpn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldatec.base.room.Room;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.stub.apiserver.ApiState;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HawaFlowSignPageTest {
    /**
     * Paths counted in the server's request log: the cards' detail and a claim.
     */
    private static final String DETAIL = "api/v2/an5tx/DDXf";
    private static final String CLAIM = "api/v2/hx9y8/ZeEb";
    private AppHost host;
    private ApiState server;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        server = host.server.state();
        // Cards stored by an earlier test would let the panel skip the detail request and throw
        // off the request counts.
        Room.Companion.getDb().getServerDao().deleteFlow(); // the database outlives a test
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private RecyclerView cards() {
        return (RecyclerView) host.view("ace_flow_recycle");
    }

    private String button(int card) {
        // Today's button reads the claim text until the card is claimed, and "✓" after.
        return ((TextView) cards().findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.claim_btn))
                .getText().toString();
    }

    private String total(HawaFlowSignPage panel) {
        return ((TextView) panel.findViewById(R.id.ace_flow_num)).getText().toString();
    }

    private long requests(String path) {
        return server.requests().stream().filter(path::equals).count();
    }

    /** Home's free-traffic button; answers the panel once its cards show. */
    private HawaFlowSignPage openPanel() {
        host.tap("swift_connect_free_days");
        HawaFlowSignPage panel = host.top(HawaFlowSignPage.class);
        // Waits for the adapter and the first card, then settles more so the remaining cards are
        // laid out too.
        host.settleUntil(() -> cards().getAdapter() != null && cards().findViewHolderForAdapterPosition(0) != null);
        host.settle(300);
        return panel;
    }

    private void tapCard(int card) {
        cards().findViewHolderForAdapterPosition(card).itemView.performClick();
        host.settle(300);
    }

    /** The app's clock moves on, so its timers fire. */
    private void passTime(long millis) {
        // Robolectric runs the main-looper tasks that fall due within the given time; the settle
        // then lets the host finish any work they started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        host.settle(0);
    }

    /** Claims today's card on the open panel, which then closes. */
    private void claimToday(HawaFlowSignPage panel) {
        long claims = requests(CLAIM);
        tapCard(0);
        // Waits for one more claim request than before and for the panel's total to read "200MB".
        host.settleUntil(() -> requests(CLAIM) == claims + 1 && total(panel).equals("200MB"));
        // Moving the clock a second lets the panel's delayed close run, after which home is back
        // on top.
        passTime(1000);
        host.settleUntil(() -> host.top() instanceof HomeConHawaVpnActivity);
    }

    @Test
    public void claimsTodaysCardFromHomeThenTheNextDays() {
        BugVipHawaProductActivityTest.openHome(host);
        String user = server.userIdOfToken(AppHawaSettings.INSTANCE.getAccessToken());
        HawaFlowSignPage panel = openPanel();
        assertEquals(1, requests(DETAIL));
        // Seven day cards, a 100MB total, and today's card still claimable.
        assertEquals(7, cards().getAdapter().getItemCount());
        assertEquals("100MB", total(panel));
        assertEquals(host.app.getString(R.string.hawa_claim_flow), button(0));

        claimToday(panel);
        assertEquals(200, server.flow(user));
        assertEquals(Activity.RESULT_OK, shadowOf(panel).getResultCode());
        assertTrue(panel.isFinishing());

        // the next day the panel offers that day's card, and its claim reaches the server
        AppHawaSettings.INSTANCE.setFlowClickTime(AppHawaSettings.INSTANCE.getFlowClickTime() - 86_400_000L);
        server.claimsADayEarlier();
        panel = openPanel();
        // A new day makes the panel ask for the detail again, the second request in all.
        assertEquals(2, requests(DETAIL));
        assertEquals(host.app.getString(R.string.hawa_claim_flow), button(0));
        claimToday(panel);
        assertEquals(300, server.flow(user));
    }

    @Test
    public void aTapOnALaterCardOrOfflineLeavesTodaysClaimable() {
        BugVipHawaProductActivityTest.openHome(host);
        HawaFlowSignPage panel = openPanel();
        // A tap on a card that is not today's does nothing.
        tapCard(1);
        ConnectivityManager connectivity = host.app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, a tap on today's card shows the no-network toast instead of
        // claiming.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapCard(0);
        assertEquals(host.app.getString(R.string.hawa_user_no_network_tip), ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        claimToday(panel);
        // Only one claim reached the server: neither the tap on the later card nor the offline tap
        // sent one.
        assertEquals(1, requests(CLAIM));
    }

    @Test
    public void todaysCardOnceClaimedIsNotClaimable() {
        BugVipHawaProductActivityTest.openHome(host);
        claimToday(openPanel());

        // the same day the panel reads its stored cards: today's is done and a tap asks nothing
        HawaFlowSignPage panel = openPanel();
        // Still one detail request: on the same day the panel reads its stored cards.
        assertEquals(1, requests(DETAIL));
        assertEquals("✓", button(0));
        assertEquals("200MB", total(panel));
        tapCard(0);
        assertEquals(1, requests(CLAIM));
        host.tap("ace_flow_close");
        // Closing the panel without a claim returns RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(panel).getResultCode());
        host.top(HomeConHawaVpnActivity.class);

        // signed in anew, nothing stored or marked: the stand-in's detail says today's is claimed
        Room.Companion.getDb().getServerDao().deleteFlow();
        // Also clears the sign flag, so nothing on the device marks today as claimed.
        AppHawaSettings.INSTANCE.setSignFlowState(false);
        panel = openPanel();
        // With nothing stored, the panel asks the server again, and the server's answer is what
        // marks today as claimed.
        assertEquals(2, requests(DETAIL));
        assertEquals("✓", button(0));
        assertEquals("200MB", total(panel));
        tapCard(0);
        assertEquals(1, requests(CLAIM));
    }
}
