/*
 * Tests which screen the launcher routes to: the first guide on first launch, home when a
 * subscription is stored, and the second guide's schedule after the first VPN connection. launch()
 * opens the app through AppHost, waits for the launcher screen to finish and returns the top
 * screen, counting the permission guide as home. The schedule is driven by writing the stored
 * times directly instead of waiting them out.
 */
package com.seldatec.supervpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.supervpn.host.AppHost;
import com.seldatec.supervpn.ui.HawaFirstGuidePage;
import com.seldatec.supervpn.ui.HawaPermissionGuideActivity;
import com.seldatec.supervpn.ui.HawaSecondGuidePage;
import com.seldatec.supervpn.ui.HomeConHawaVpnActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * One hour in milliseconds; times are set as now minus whole hours.
     */
    private static final long HOUR = 3_600_000L;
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

    /** Opens the app from the launcher; answers the screen the launcher routed to. */
    private Class<?> launch() {
        Activity start = host.launch();
        host.settleUntil(start::isFinishing);
        host.settle(0);
        Class<?> top = host.top().getClass();
        // home opens its permission guide over itself the first time
        return top == HawaPermissionGuideActivity.class ? HomeConHawaVpnActivity.class : top;
    }

    @Test
    public void firstLaunchOpensFirstGuideThenHome() {
        assertEquals(HawaFirstGuidePage.class, launch());
        // The first guide's pager has two pages.
        assertEquals(2, ((ViewPager) host.view("viewpager")).getAdapter().getCount());
        // The second launch goes home, so the first guide shows only once.
        assertEquals(HomeConHawaVpnActivity.class, launch());
    }

    @Test
    public void storedSubscriptionSkipsTheGuides() {
        SETTINGS.setGpSubResult("GPA.0000-0000");
        assertEquals(HomeConHawaVpnActivity.class, launch());
        // Going home past the guides leaves the first-launch flag true.
        assertTrue(SETTINGS.getFirstLaunch());
    }

    @Test
    public void secondGuideShowsThreeTimesADayAnHourApart() {
        SETTINGS.setFirstLaunch(true);
        SETTINGS.setFirstConvpnSuccess(true);
        // 23 hours since the first connection is short of the day the second guide waits for; 25
        // hours, below, passes it.
        SETTINGS.setFirstConvpnSuccessTime(System.currentTimeMillis() - 23 * HOUR);
        assertEquals(HomeConHawaVpnActivity.class, launch()); // not yet a day after the first connection

        SETTINGS.setFirstConvpnSuccessTime(System.currentTimeMillis() - 25 * HOUR);
        assertEquals(HawaSecondGuidePage.class, launch()); // starts the window, show 1
        assertFalse(SETTINGS.getFirstEnterGuide());
        assertEquals(HomeConHawaVpnActivity.class, launch()); // the guide was just seen
        // Each reset to two hours ago puts the last show past the one-hour gap without waiting.
        SETTINGS.setEnterGuideTime(System.currentTimeMillis() - 2 * HOUR);
        assertEquals(HawaSecondGuidePage.class, launch()); // show 2
        SETTINGS.setEnterGuideTime(System.currentTimeMillis() - 2 * HOUR);
        assertEquals(HawaSecondGuidePage.class, launch()); // show 3
        SETTINGS.setEnterGuideTime(System.currentTimeMillis() - 2 * HOUR);
        assertEquals(HomeConHawaVpnActivity.class, launch()); // at most 3 in the window

        // Moving the window's start back 25 hours opens a new day, so the count starts again at 1.
        SETTINGS.setFirstEnterGuideTime(System.currentTimeMillis() - 25 * HOUR);
        SETTINGS.setEnterGuideTime(System.currentTimeMillis() - 2 * HOUR);
        assertEquals(HawaSecondGuidePage.class, launch()); // a new window
        assertEquals(Integer.valueOf(1), SETTINGS.getShowguidepagecount());

        // With VIP state 1 the guide stays away although time and count would allow it.
        SETTINGS.setVipState(1);
        SETTINGS.setEnterGuideTime(System.currentTimeMillis() - 2 * HOUR);
        assertEquals(HomeConHawaVpnActivity.class, launch()); // never for VIP
    }
}
