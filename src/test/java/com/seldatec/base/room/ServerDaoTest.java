package com.seldatec.base.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.seldatec.base.model.VpnHawaServerNodeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ServerDaoTest {

    @Test
    public void serverListIsReplacedAndReadBack() {
        ServerDao dao = Room.Companion.getDb().getServerDao();
        dao.deleteAll();
        dao.insertNewServer(Arrays.asList(node(101, 2, "US", false, 0), node(102, 3, "DE", true, 1)));

        VpnHawaServerNodeModel germany = await(dao.getServer(3));
        assertEquals("DE", germany.getCountryCode());
        assertEquals(Integer.valueOf(1), germany.getType());
        assertEquals("host-3", germany.getHost());

        List<VpnHawaServerNodeModel> favourites = await(dao.getFavoriteServers(true));
        assertEquals(1, favourites.size());
        assertEquals(Integer.valueOf(102), favourites.get(0).getWebId());
        assertEquals(1, await(dao.getServers(0)).size());
    }

    private static VpnHawaServerNodeModel node(int webId, int nodeId, String country, boolean favourite, int type) {
        return new VpnHawaServerNodeModel(webId, nodeId, country, country + " title", "", favourite, 0, 1,
                null, false, type, "1194", "host-" + nodeId, 30);
    }

    /** Observes a Room LiveData until its query has answered on the main thread. */
    private static <T> T await(LiveData<T> data) {
        AtomicReference<T> value = new AtomicReference<>();
        Observer<T> observer = value::set;
        data.observeForever(observer);
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        data.removeObserver(observer);
        assertNotNull("no answer from the database", value.get());
        return value.get();
    }
}
