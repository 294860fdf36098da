/*
 * Robolectric tests for the overlay banner that SuspendwindowService shows when a listed app comes
 * to the front. setUp grants usage access and overlay drawing, records the app itself as the
 * foreground app, then starts home. inFront adds a foreground-switch usage event and moves the
 * main looper a second ahead so the service's next look sees it. banners picks the service's
 * overlay windows out of the window manager by their tv_toast view. tearDown disconnects the
 * shared VPN manager and stops the service, so no connection or banner carries into the next test.
 */
package com.seldatec.supervpn.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.seldatec.base.VPNHawaManager;
import com.seldatec.base.model.VpnHawaServerNodeModel;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.host.AppHost;
import com.seldatec.supervpn.ui.HawaPermissionGuideActivity;
import com.seldatec.supervpn.ui.HomeConHawaVpnActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The banner over other apps: usage access and overlay granted, home starts the watch (and opens the
 * permission guide for the battery exemption still missing); the user then switches to a listed app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SuspendwindowServiceTest.ShadowTunnel.class)
public class SuspendwindowServiceTest {
    /**
     * The device's tun interface, which the engine stand-ins can't bring up: reported up, so
     * VPNHawaManager.isVPNActive() follows the state the engine reports.
     */
    @Implements(VPNHawaManager.class)
    public static class ShadowTunnel {
        @Implementation
        protected boolean isDeviceVPNActive() {
            return true;
        }
    }

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Both grants are set before host.start, so home already has them when it starts.
        shadowOf((AppOpsManager) host.app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), host.app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        // The app itself is the first app in front, so no listed app is showing when the watch
        // begins.
        inFront(host.app.getPackageName());
        host.start(new Intent(host.app, HomeConHawaVpnActivity.class));
        host.settle(300);
        host.top(HawaPermissionGuideActivity.class);
    }

    @After
    public void tearDown() {
        // VPNHawaManager.INSTANCE outlives a single test, so a connection made in one test has to
        // be closed before the next one.
        VPNHawaManager.INSTANCE.disconnect();
        host.app.stopService(new Intent(host.app, SuspendwindowService.class)); // the process ends
        host.settle(0);
        host.stop();
    }

    /** The user switches to the app with that package; the watch looks again a second later. */
    private void inFront(String packageName) {
        UsageStatsManager usage = (UsageStatsManager) host.app.getSystemService(Context.USAGE_STATS_SERVICE);
        // The event is stamped one millisecond before now, so a usage query ending at the current
        // time includes it.
        shadowOf(usage).addEvent(packageName, System.currentTimeMillis() - 1, UsageEvents.Event.MOVE_TO_FOREGROUND);
        later(1000);
    }

    private void later(long millis) {
        // idleFor moves the paused main looper's clock forward and runs whatever falls due in that
        // time, such as the watch's delayed looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        host.settle(0);
    }

    private List<View> banners() {
        List<View> banners = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(host.app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            // Only views holding tv_toast count as banners, so any other window the app has added
            // is left out.
            if (view.findViewById(R.id.tv_toast) != null) {
                banners.add(view);
            }
        }
        return banners;
    }

    private String bannerText() {
        // Exactly one banner is expected; a second one would mean the watch stacked banners for
        // the same switch.
        assertEquals(1, banners().size());
        return ((TextView) banners().get(0).findViewById(R.id.tv_toast)).getText().toString();
    }

    @Test
    public void listedGameShowsNotConnectedBannerUntilItsTimeEndsAndItsTapBringsHome() {
        inFront("com.mojang.minecraftpe");
        assertEquals("Connect the VPN for a smoother game", bannerText());

        // Five more seconds with the game still in front and the banner is gone, so it ends on its
        // own time, not when the app leaves the front.
        later(5000);
        assertTrue(banners().isEmpty());

        // Switching back to the app and then to the game again gives the watch a fresh switch, so
        // a new banner appears for the tap.
        inFront(host.app.getPackageName());
        inFront("com.mojang.minecraftpe");
        banners().get(0).performClick();
        host.settle(300);
        assertTrue(banners().isEmpty());
        host.top(HomeConHawaVpnActivity.class);
    }

    @Test
    public void bannerGoesWithTheService() {
        inFront("com.mojang.minecraftpe");
        assertEquals(1, banners().size());
        // Stopping the service takes its overlay window with it.
        host.app.stopService(new Intent(host.app, SuspendwindowService.class));
        host.settle(0);
        assertTrue(banners().isEmpty());
    }

    @Test
    public void listedBrowserWhileConnectedShowsTheConnectedBannerWithTheServer() {
        AppHawaSettings.INSTANCE.setServerName("Tokyo 2");
        VpnHawaServerNodeModel server = new VpnHawaServerNodeModel(1, 1, "JP", "Japan", "Tokyo 2", false,
                null, null, "Japan", false, 1, "51820", "127.0.0.1", null);
        VPNHawaManager.INSTANCE.connect(server);
        host.settle(300);

        inFront("com.android.chrome");
        // The connected banner names the server from the settings name set above.
        assertEquals("Browsing privately through server Tokyo 2", bannerText());
    }

    @Test
    @Config(qualifiers = "ar")
    public void arabicDeviceGetsTheArabicText() {
        inFront("com.mojang.minecraftpe");
        assertEquals("اتصل بالـ VPN للعب بسلاسة أكبر", bannerText());
    }
}
