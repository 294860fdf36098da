package com.seldatec.base.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppHawaSettingsTest {

    @Test
    public void storedValuesSurviveTheNextStartOfTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        AppHawaSettings.INSTANCE.setAccessToken("token-1");
        AppHawaSettings.INSTANCE.setAdid("device-1");

        HawaMmkvHelper.instance.init(app); // what the next start does before any read

        assertEquals("token-1", AppHawaSettings.INSTANCE.getAccessToken());
        assertEquals("device-1", AppHawaSettings.INSTANCE.getAdid());
        assertEquals("device-1", app.getSharedPreferences("data_device", Context.MODE_PRIVATE)
                .getString("adid", null));
    }
}
