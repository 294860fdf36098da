/*
 * Checks the first guide page's offer. On a fresh install the launch lands on this page once a
 * token is fetched, and its text uses the page's own price because Play gives none. With the token
 * then cleared, a buy tap sends two requests in a fixed order and leaves an unpaid order. The
 * requests are compared as the slice of the server log that follows the tap.
 */
package com.seldatec.supervpn.ui;

import static org.junit.Assert.assertEquals;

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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HawaFirstGuidePageTest {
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
    public void offerBuysWithATokenFirstAndEndsUnpaid() {
        host.launch();
        // Waits for both the page and a fetched token, so the token clearing below acts on a
        // finished start.
        host.settleUntil(() -> host.top() instanceof HawaFirstGuidePage && !SETTINGS.getAccessToken().isEmpty());
        // Play gives no price here: the offer shows the page's own
        assertEquals(host.app.getString(R.string.hawa_first_guide_info, "$119.99"), host.text("hawa_firstguide_text"));

        SETTINGS.setAccessToken(""); // the token the page asked for at its start did not come
        ApiState server = host.server.state();
        // The log size before the tap marks where this tap's requests begin.
        int before = server.requests().size();
        host.tap("bug_vip_btn");
        host.settleUntil(() -> ShadowToast.getTextOfLatestToast() != null); // Play's lookup answers unavailable
        List<String> asked = server.requests().subList(before, server.requests().size());
        asked.removeIf("api/AJIE/QJ"::equals); // the behaviour report, whenever it goes
        // Exactly these two paths in this order; the report path is dropped because it may be sent
        // at any time.
        assertEquals(List.of("api/PbTk/Fap", "api/QDS/KKI/ASD"), asked);
        assertEquals("created", server.order(SETTINGS.getOrderid()).get("status").getAsString());
        // The user of the newly fetched token is not VIP after the failed lookup.
        assertEquals(0, server.vipStatus(server.userIdOfToken(SETTINGS.getAccessToken())));
        host.top(HawaFirstGuidePage.class);

        host.tap("hawa_firstguide_close");
        // Closing the offer leads home, which may open the permission guide over itself.
        host.settleUntil(() -> host.top() instanceof HomeConHawaVpnActivity
                || host.top() instanceof HawaPermissionGuideActivity);
    }
}
