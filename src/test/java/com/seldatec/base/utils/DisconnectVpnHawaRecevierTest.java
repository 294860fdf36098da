package com.seldatec.base.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;

import com.seldatec.base.notification.HawaNotification;
import com.seldatec.base.notification.NotificationHawaAlarm;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.supervpn.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class DisconnectVpnHawaRecevierTest {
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
    public void reminderAlarmPostsTheNotificationWithThePushTexts() {
        AppHawaSettings.INSTANCE.setFirstLaunch(true);
        Activity start = host.launch(); // home reads the reminder texts (remote_config_push defaults)
        host.settleUntil(start::isFinishing);
        host.settle(0);

        // the reminder home sets at a disconnect, fired by the system
        NotificationHawaAlarm.setAlarm(host.app, 0, System.currentTimeMillis() + 3_600_000L);
        ShadowAlarmManager alarms = shadowOf(host.app.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        host.settle(0);

        Notification notification = shadowOf(host.app.getSystemService(NotificationManager.class))
                .getNotification(HawaNotification.NOTIFICATION_ID);
        assertEquals("Your connection is not protected", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tap to connect the VPN and browse safely.",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
