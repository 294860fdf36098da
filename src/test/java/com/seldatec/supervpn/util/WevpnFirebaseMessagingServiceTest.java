package com.seldatec.supervpn.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.supervpn.host.AppHost;
import com.seldatec.supervpn.ui.HawaPermissionGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WevpnFirebaseMessagingServiceTest {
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
    public void newTokenReachesTheServer() {
        AppHawaSettings.INSTANCE.setFirstLaunch(true);
        Activity start = host.launch(); // home signs the device in
        host.settleUntil(start::isFinishing);
        host.settle(0);
        if (host.top() instanceof HawaPermissionGuideActivity) {
            host.back(); // home, in front again, takes the server's answer
        }
        host.settleUntil(() -> !TextUtils.isEmpty(AppHawaSettings.INSTANCE.getAccessToken()));
        String userId = host.server.state().userIdOfToken(AppHawaSettings.INSTANCE.getAccessToken());

        // as Firebase hands a new token to the app's messaging service
        Robolectric.buildService(WevpnFirebaseMessagingService.class).create().get()
                .handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"));
        host.settleUntil(() -> !host.server.state().fcmTokens(userId).isEmpty());
        host.settle(500); // the service's own token request fails here (no Firebase project), harmlessly
        assertEquals(Collections.singletonList("fcm-token-1"), host.server.state().fcmTokens(userId));
    }
}
