/*
 * Runs the app against the API server in host.server as a scripted session, so screens can be
 * driven and captured from the command line. main hands the one test, run, to JUnitCore, which
 * lets it start as a plain program under the Robolectric runner. run reads the
 * whitespace-separated step list and maps each step's name to one AppHost or server-state call.
 * After every step it lets the app settle and saves a shot named after the activity on top. The
 * host is stopped whether the steps finish or one throws.
 */
package com.seldatec.supervpn.host;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seldatec.base.settings.AppHawaSettings;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The run command: the app in Robolectric as its host, beside the stand-in API server, driven by the
 * steps given in -Dsteps (a user's taps and typing), saving a PNG of each screen in target/screens.
 * Steps: launch, relaunch (the app's next start), tap:ID, type:ID=TEXT, row:LIST_ID:N, allow (yes on
 * the system's screen, such as the VPN consent), back, wait:MS, nextday (the daily flow's claims, the
 * app's and the server's, move a day back), noflow (the signed-in user's traffic is used up). The
 * server listens on -Dport (8686 unless given).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class RunApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(RunApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when every test passed, and 1 otherwise, so a script can check
        // the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Integer.getInteger returns 8686 when -Dport is absent or not a number.
        AppHost host = new AppHost(Integer.getInteger("port", 8686)).shotsTo(new File("target/screens"));
        System.out.println("stand-in API server: " + host.server.url());
        try {
            // With no -Dsteps the list is just "launch", giving one launch and one shot. For
            // example "tap:a  type:b=hi" splits into two steps whatever the run of spaces between
            // them.
            for (String step : System.getProperty("steps", "launch").trim().split("\\s+")) {
                System.out.println("step " + step);
                // The limit of 2 keeps later colons in the argument: "row:list:3" gives "row" and
                // "list:3", which the row case splits again.
                String[] parts = step.split(":", 2);
                switch (parts[0]) {
                    case "launch":
                        host.launch();
                        break;
                    case "relaunch":
                        host.closeScreens(); // the server keeps the accounts the app holds tokens of
                        host.launch();
                        break;
                    case "tap":
                        host.tap(parts[1]);
                        break;
                    case "type":
                        // Only the first '=' splits, so the typed text may hold '='. A type step
                        // without '=' throws ArrayIndexOutOfBoundsException.
                        String[] field = parts[1].split("=", 2);
                        host.type(field[0], field[1]);
                        break;
                    case "row":
                        String[] row = parts[1].split(":");
                        RecyclerView list = (RecyclerView) host.view(row[0]);
                        // Scrolling and then settling lets the list lay the row out;
                        // findViewHolderForAdapterPosition returns null for a row that isn't laid
                        // out, which would throw here.
                        list.scrollToPosition(Integer.parseInt(row[1]));
                        host.settle(300);
                        View item = list.findViewHolderForAdapterPosition(Integer.parseInt(row[1])).itemView;
                        host.touch(item);
                        break;
                    case "allow":
                        host.answerSystem(android.app.Activity.RESULT_OK);
                        break;
                    case "back":
                        host.back();
                        break;
                    case "wait": // the app's clock moves on too, so its timers fire
                        // Idling the main looper advances its clock by MS, so delayed messages due
                        // in that span run before the host settles for the same time.
                        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Long.parseLong(parts[1])));
                        host.settle(Long.parseLong(parts[1]));
                        break;
                    case "nextday":
                        // 86_400_000 ms is 24 hours, so the stored click time moves exactly one
                        // day back.
                        AppHawaSettings.INSTANCE.setFlowClickTime(AppHawaSettings.INSTANCE.getFlowClickTime() - 86_400_000L);
                        host.server.state().claimsADayEarlier();
                        break;
                    case "noflow":
                        // The app's stored token leads to its user, and spending that user's whole
                        // flow leaves zero.
                        String user = host.server.state().userIdOfToken(AppHawaSettings.INSTANCE.getAccessToken());
                        host.server.state().spendFlow(user, host.server.state().flow(user));
                        break;
                    default:
                        throw new IllegalArgumentException("unknown step " + step);
                }
                // Each step gets 500 ms to settle before the shot, so the capture shows the screen
                // the step led to.
                host.settle(500);
                System.out.println("  on " + host.top().getClass().getSimpleName() + " -> "
                        + host.shot(host.top().getClass().getSimpleName()));
            }
        } finally {
            // In finally, so the server and host are stopped even when a step throws, such as an
            // unknown step.
            host.stop();
        }
    }
}
