/*
 * Tests the non-success answers of HawaViewModel: a rejected token and calls that retry on a
 * timeout. setUp signs in against the local API server so calls carry a valid token.
 * assertRetriesStop points the app at a socket that accepts connections but never answers, counts
 * one connection per attempt while advancing the main looper by the retry period, checks that no
 * task stays posted after the last attempt, then answers every held connection with 503 and
 * expects that code in the LiveData.
 */
package com.seldatec.base.viewhawamodel;

import static com.seldatec.base.viewhawamodel.Answers.await;
import static com.seldatec.base.viewhawamodel.Answers.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.seldatec.base.http.Resource;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.supervpn.HawaVPNApplication;
import com.seldatec.supervpn.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The answers other than success that the screens act on, and the retry rule of the retried calls. */
@RunWith(RobolectricTestRunner.class)
public class HawaViewModelErrorTest {
    private AppHost host;
    private HawaViewModel vm;
    private final AppHawaSettings settings = AppHawaSettings.INSTANCE;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        vm = new HawaViewModel();
        vm.getSwiftUserTokenInfo(settings.getAdid(), null);
        settings.setAccessToken(ok(host, vm.getGetSwiftTokenUserData()).getAccessToken());
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void invalidTokenClearsTheStoredToken() {
        settings.setAccessToken("not-a-token");
        vm.flowDetail();
        Resource<?> answer = await(host, vm.getFlowDetailData());

        // The error code must come through unchanged in the Resource, and the stored token must be
        // gone.
        assertEquals(Integer.valueOf(400113), answer.getCode());
        assertNull(settings.getAccessToken());
    }

    @Test
    public void retriedCallsStopAfterTheirLastAttempt() throws Exception {
        // useSwiftrInfo makes 4 attempts 5 seconds apart; flowReceive makes 5 attempts 3 seconds
        // apart.
        assertRetriesStop(() -> vm.useSwiftrInfo(), vm.getUserSwiftinfo007Data(), 4, 5);
        assertRetriesStop(() -> vm.flowReceive(), vm.getFlowReceiveData(), 5, 3); // the daily flow's claim
    }

    /** A server that never answers: a new attempt each period, up to the last one, then no timer. */
    private void assertRetriesStop(Runnable call, LiveData<? extends Resource<?>> data, int attempts,
            int seconds) throws Exception {
        List<Socket> held = new CopyOnWriteArrayList<>();
        // Port 0 takes any free port, on loopback only; closing the socket in try-with-resources
        // makes accept() throw, which ends the thread.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            Thread accept = new Thread(() -> {
                try {
                    while (true) held.add(silent.accept());
                } catch (Exception closed) {
                    // the test is over
                }
            });
            // Daemon, so a thread still blocked in accept cannot keep the JVM alive after the
            // test.
            accept.setDaemon(true);
            accept.start();
            settings.setDomainname("http://127.0.0.1:" + silent.getLocalPort());
            HawaVPNApplication.Companion.setAppManage();

            call.run();
            // For each attempt it waits for that attempt's connection, then advances the looper by
            // one period to fire the next retry: with 4 attempts of 5 s, connections 1 to 4 are
            // seen and 20 s of looper time pass.
            for (int attempt = 1; attempt <= attempts; attempt++) {
                // Copied into an effectively final local for the lambda.
                int expected = attempt;
                host.settleUntil(() -> held.size() == expected);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
            }
            // A further minute with no new connection shows that no retry waits behind a longer
            // delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            host.settle(300);
            assertEquals(attempts, held.size());
            // An idle looper whose next task time is zero holds no posted task at all, retry
            // timers included.
            assertTrue("a retry timer is still posted", shadowOf(Looper.getMainLooper()).isIdle()
                    && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());

            // Answering only now makes every held attempt fail with 503; the count must stay at
            // attempts, so this failure brings no new retry.
            for (Socket socket : held) { // now every attempt fails
                OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.1 503 Busy\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
            Resource<?> answer = await(host, data);
            assertEquals(Integer.valueOf(503), answer.getCode());
            assertEquals(attempts, held.size());
        } finally {
            // Closed in finally so a failed assertion leaves no open sockets.
            for (Socket socket : held) socket.close();
        }
    }
}
