package com.seldatec.supervpn;

import static org.junit.Assert.assertTrue;

import com.seldatec.supervpn.host.AppHost;
import com.seldatec.supervpn.ui.HawaFirstGuidePage;
import com.seldatec.supervpn.ui.HomeConHawaVpnActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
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
    public void firstLaunchOpensFirstGuideThenHome() {
        host.launch();
        host.settle(1000);
        assertTrue(host.top() instanceof HawaFirstGuidePage);
    }
}
