/*
 * Opens the protocol page from home through settings and checks the two things it keeps. The
 * auto-VPN switch mirrors and writes AppHawaSettings.getAutoVpn. The protocol picker takes its
 * list and its current choice from the host's server and sends a new choice back there.
 * protocolRow and checked read the picker's rows by adapter position, so the picker must be open
 * before they are called.
 */
package com.seldatec.supervpn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The protocol page, opened from home through settings, with the stand-in's protocol list. */
@RunWith(RobolectricTestRunner.class)
public class HawaAutoProtocolActivityTest {
    private static final AppHawaSettings SETTINGS = AppHawaSettings.INSTANCE;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        SETTINGS.setFirstLaunch(true); // the guides were seen: the launcher opens home
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private void openProtocolPage() {
        host.launch();
        // Home may put the permission guide over itself; going back from it leaves home on top.
        host.settleUntil(() -> host.top() instanceof HomeConHawaVpnActivity
                || host.top() instanceof HawaPermissionGuideActivity);
        if (host.top() instanceof HawaPermissionGuideActivity) {
            host.back();
        }
        // Two taps in order: the settings icon on home, then the settings entry that opens the
        // protocol page.
        host.tap("swift_home_setting_img");
        host.tap("hawa_setting_setting");
        host.top(HawaAutoProtocolActivity.class);
    }

    private RecyclerView.ViewHolder protocolRow(int position) {
        RecyclerView list = (RecyclerView) host.view("select_dialog_protocol_recycler");
        // RecyclerView returns null for a position that is not laid out; the tests only ask for
        // rows of the four-row list while it is shown.
        return list.findViewHolderForAdapterPosition(position);
    }

    private boolean checked(int position) {
        return ((CheckBox) protocolRow(position).itemView.findViewById(R.id.item_protocol_selected)).isChecked();
    }

    @Test
    public void switchShowsTheStoredSettingAndATapFlipsAndWritesIt() {
        SETTINGS.setAutoVpn(true);
        openProtocolPage();
        host.tap("hawa_slide_button"); // shown on, so the tap turns it off
        assertFalse(SETTINGS.getAutoVpn());
        host.tap("hawa_slide_button");
        assertTrue(SETTINGS.getAutoVpn());
    }

    @Test
    public void choosingAProtocolSendsItAndNamesIt() {
        openProtocolPage();
        host.settleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading note: the server answered
        assertEquals("Auto", host.text("tv_hawa_protocol_name")); // the server's current one
        host.tap("re_select_protocol");
        RecyclerView list = (RecyclerView) host.view("select_dialog_protocol_recycler");
        assertEquals(4, list.getAdapter().getItemCount());
        // Row 0 starts checked, matching the "Auto" the server reports as current.
        assertTrue(checked(0));
        assertFalse(checked(2));
        assertEquals("WireGuard", ((TextView) protocolRow(2).itemView.findViewById(R.id.item_protocol_name)).getText().toString());

        // Clicking the WireGuard row closes the picker and renames the current protocol on the
        // page at once.
        protocolRow(2).itemView.performClick();
        host.settle(300);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("WireGuard", host.text("tv_hawa_protocol_name"));
        String user = host.server.state().userIdOfToken(SETTINGS.getAccessToken());
        // The server is updated asynchronously, so this waits until it records index 2 for this
        // user.
        host.settleUntil(() -> host.server.state().selectedProtocol(user) == 2);

        // Reopening the picker shows the check mark moved from row 0 to row 2.
        host.tap("re_select_protocol");
        assertTrue(checked(2));
        assertFalse(checked(0));
    }
}
