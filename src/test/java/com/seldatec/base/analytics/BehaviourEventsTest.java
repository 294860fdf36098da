/*
 * Checks that a behaviour event queued on first launch reaches the local API server and is then
 * removed from the stored queue. The test launches the app, waits for the launcher screen to
 * finish, goes back from the permission guide if home opened it, then waits until the server has
 * recorded events and reads their screen and action.
 */
package com.seldatec.base.analytics;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.supervpn.host.AppHost;
import com.seldatec.supervpn.ui.HawaPermissionGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BehaviourEventsTest {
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
    public void eventsQueuedByTheScreensReachTheServerAndLeaveTheQueue() {
        AppHawaSettings.INSTANCE.setFirstLaunch(true);
        Activity start = host.launch(); // the launcher queues launch_app, home sends the queue
        host.settleUntil(start::isFinishing);
        // The extra settle lets the next screen be started and resumed before top() is read.
        host.settle(0);
        if (host.top() instanceof HawaPermissionGuideActivity) {
            host.back(); // home, in front again, takes the server's answers
        }
        host.settleUntil(() -> !host.server.state().events().isEmpty());

        List<String> sent = new ArrayList<>();
        for (JsonObject event : host.server.state().events()) {
            // Builds screen/action pairs so the assertion message lists everything the server got
            // when launch_app is missing.
            sent.add(event.get("screen_name").getAsString() + "/" + event.get("action").getAsString());
        }
        // Checks membership only, so other events in the same batch neither break the test nor
        // need listing.
        assertTrue(sent.toString(), sent.contains("sign_page/launch_app"));
        // what was sent leaves the queue (what screens queue later waits for home's next opening)
        host.settleUntil(() -> !String.valueOf(AppHawaSettings.INSTANCE.getDataList()).contains("launch_app"));
    }
}
