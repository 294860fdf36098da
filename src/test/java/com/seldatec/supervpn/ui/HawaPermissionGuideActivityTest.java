/*
 * Covers the permission guide that home opens over itself, which tracks usage access, drawing over
 * other apps and the battery optimisation exemption. Each permission has an icon, and a single
 * button asks for them in turn. setUp denies the first two through Robolectric's shadows, and the
 * battery exemption starts unset. assertAsks taps the button and reads the settings intent and its
 * request code; the test then grants the permission in the shadow, and back delivers
 * RESULT_CANCELED. The guide must therefore check the real state rather than trust the result. A
 * second test moves the stored show time back a day at a time to check the guide's daily and total
 * limits.
 */
package com.seldatec.supervpn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.widget.ImageView;

import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/** Usage access, overlay and battery exemption all missing, as on a new install. */
@RunWith(RobolectricTestRunner.class)
public class HawaPermissionGuideActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        usageAccess(AppOpsManager.MODE_IGNORED);
        ShadowSettings.setCanDrawOverlays(false);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private void usageAccess(int mode) {
        // Usage access is read through the app-ops mode for this app's uid and package, so setting
        // that mode grants or denies it.
        shadowOf((AppOpsManager) host.app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), host.app.getPackageName(), mode);
    }

    private int icon(int id) {
        // The resource id the drawable was built from, so icons compare directly with R.drawable
        // values.
        return shadowOf(((ImageView) host.top().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** A tap on the button: the settings screen it asks for, with its request code. */
    private void assertAsks(String action, int requestCode) {
        Activity guide = host.top(HawaPermissionGuideActivity.class);
        guide.findViewById(R.id.allow_permission_btn).performClick();
        // Takes the next started-for-result request off the activity's queue, so each call sees
        // only the newest ask.
        ShadowActivity.IntentForResult request = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(action, request.intent.getAction());
        assertEquals(requestCode, request.requestCode);
        host.settle(0);
    }

    /** The user comes back from the settings screen. */
    private void back(int requestCode) {
        shadowOf(host.top()).callOnActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        host.settle(0);
    }

    @Test
    public void homeOpensTheGuideWhichAsksForEachMissingPermissionAndClosesWhenAllAreGranted() {
        host.start(new Intent(host.app, HomeConHawaVpnActivity.class));
        host.settle(300);
        host.top(HawaPermissionGuideActivity.class);
        assertEquals(R.drawable.hawa_permission_unselect, icon(R.id.img_app_usestate));
        assertEquals(R.drawable.hawa_permission_unselect, icon(R.id.img_app_over_otherapps));
        assertEquals(R.drawable.hawa_permission_unselect, icon(R.id.img_app_battery));
        // The label stays "Allow" while any permission is missing.
        assertEquals("Allow", host.text("allow_permission_btn"));

        // The guide asks in a fixed order: usage access with request code 1002, then the overlay
        // with 1001, then the battery exemption with 1003.
        assertAsks(Settings.ACTION_USAGE_ACCESS_SETTINGS, 1002);
        usageAccess(AppOpsManager.MODE_ALLOWED);
        back(1002);
        assertEquals(R.drawable.hawa_permission_authorized, icon(R.id.img_app_usestate));

        assertAsks(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, 1001);
        ShadowSettings.setCanDrawOverlays(true);
        back(1001);
        assertEquals(R.drawable.hawa_permission_authorized, icon(R.id.img_app_over_otherapps));

        assertAsks(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, 1003);
        shadowOf((PowerManager) host.app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(host.app.getPackageName(), true);
        back(1003);
        assertEquals(R.drawable.hawa_permission_authorized, icon(R.id.img_app_battery));
        // Once all three are granted the label becomes "Done", and a tap on it closes the guide
        // back to home.
        assertEquals("Done", host.text("allow_permission_btn"));

        host.tap("allow_permission_btn");
        host.top(HomeConHawaVpnActivity.class);
    }

    @Test
    public void homeOpensTheGuideAtMostOnceADayAndThreeTimesInAll() throws Exception {
        // Four simulated days: the guide shows on the first three and not on the fourth.
        for (int day = 0; day < 4; day++) {
            host.start(new Intent(host.app, HomeConHawaVpnActivity.class));
            host.settle(300);
            assertEquals(day < 3, host.top() instanceof HawaPermissionGuideActivity);
            host.stop();

            host = new AppHost(); // the app's next start, the same day
            host.start(new Intent(host.app, HomeConHawaVpnActivity.class));
            host.settle(300);
            // A second start on the same day leaves home on top with no guide.
            host.top(HomeConHawaVpnActivity.class);
            host.stop();

            host = new AppHost(); // a day later
            // 25 hours (90,000,000 ms) is more than a day, so the next start always counts as a
            // new day.
            AppHawaSettings.INSTANCE.setPermisshowtime(AppHawaSettings.INSTANCE.getPermisshowtime() - 25 * 3600_000L);
        }
    }
}
