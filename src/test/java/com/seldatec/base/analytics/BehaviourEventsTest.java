package com.seldatec.base.analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.supervpn.host.AppHost;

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
        host.launch(); // the launcher queues launch_app, home sends the queue
        host.settleUntil(() -> !host.server.state().events().isEmpty());
        host.settle(300);

        List<String> sent = new ArrayList<>();
        for (JsonObject event : host.server.state().events()) {
            sent.add(event.get("screen_name").getAsString() + "/" + event.get("action").getAsString());
        }
        assertTrue(sent.toString(), sent.contains("sign_page/launch_app"));
        // what was sent left the queue (what screens queue later waits for home's next opening)
        assertFalse(String.valueOf(AppHawaSettings.INSTANCE.getDataList()).contains("launch_app"));
    }
}
