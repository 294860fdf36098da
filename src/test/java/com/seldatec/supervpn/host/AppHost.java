/*
 * Runs the app inside Robolectric as a device would: a list of ActivityControllers is the task's
 * back stack, and settle() idles the main looper and turns what the app asked for into lifecycle
 * steps. Started services are created and sent their intent; started activities are built on top,
 * or brought forward for singleTask, singleInstance or CLEAR_TOP; finishing activities are
 * destroyed and their result handed to the one below. Intents for other packages are held so
 * answerSystem can return the user's answer to the caller. stop() must run after each test to end
 * screens, services and the server.
 */
package com.seldatec.supervpn.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.stub.apiserver.ApiServer;
import com.seldatec.supervpn.HawaVPNApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Android host's part, for the tests and the run command: starts the stand-in API server and
 * points the app at it, starts the activities and services the app asks for, delivers activity
 * results, and saves screens as PNG. Taps and typing are the user's part. The IKEv2 engine's bound
 * service is Robolectric's to bind (robolectric.bindRealServices).
 */
public final class AppHost {
    /**
     * Robolectric's application for this test; its shadow holds the queues of started activities
     * and services that settle() drains.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    public final ApiServer server;
    /**
     * Bottom to top; the last entry is the screen in front.
     */
    private final List<Entry> stack = new ArrayList<>();
    /**
     * Keyed by service class name, so starting a service again reuses its controller and only
     * sends another start command.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private File shotDir;
    /**
     * Request code and caller of the outside screen opened for a result; answerSystem clears the
     * caller, so each request is answered once.
     */
    private int systemRequest = -1;
    private Activity systemCaller;
    /** The last intent the app sent to another app's screen (a chooser, the store), or null. */
    public Intent otherApp;
    /**
     * Static, so file numbers keep rising across hosts in one run and shots from different tests
     * do not overwrite each other in the same folder.
     */
    private static int shots;

    /**
     * The request code is the one used to start this activity, -1 when none; finishDone uses it to
     * deliver the result.
     */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    public AppHost() throws IOException {
        this(0);
    }

    /** Starts the stand-in API server on the given port (0: any free one) and points the app at it. */
    public AppHost(int port) throws IOException {
        server = ApiServer.start(port);
        AppHawaSettings.INSTANCE.setDomainname(server.url());
        HawaVPNApplication.Companion.setAppManage();
        // Runs whatever is already posted before the test begins.
        settle(0);
    }

    public void stop() {
        // Ends screens, then services, then the server; services is cleared so a later start
        // builds new ones.
        closeScreens();
        // started services end with the process
        services.values().forEach(ServiceController::destroy);
        services.clear();
        server.stop();
    }

    /** Ends every screen, as when the user closes the app; the stand-in server keeps its state. */
    public void closeScreens() {
        // Top first, each paused, stopped and destroyed; one that throws is skipped so the rest
        // still end.
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // an activity that is already gone
            }
        }
        stack.clear();
    }

    /** Saves a PNG of each screen reached into the folder from now on. */
    public AppHost shotsTo(File dir) {
        shotDir = dir;
        dir.mkdirs();
        return this;
    }

    /** Starts the activity the manifest names MAIN/LAUNCHER, as the launcher of the device would. */
    public Activity launch() {
        // Taken from the package manager, so the test follows the manifest's launcher entry; -1
        // because nothing waits for a result.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent, -1);
    }

    /** Starts an activity with the given intent, as another app or the system would. */
    public Activity start(Intent intent) {
        return start(intent, -1);
    }

    public Activity top() {
        // Null when no screen is up, which top(Class) reports as none.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        Activity top = top();
        if (!type.isInstance(top)) {
            throw new AssertionError("top screen is " + (top == null ? "none" : top.getClass().getName())
                    + ", not " + type.getName());
        }
        return (T) top;
    }

    /** Runs the app for about the given time, then until nothing is left to start or deliver. */
    public void settle(long millis) {
        // Runs until three quiet passes in a row and the time is up, because one pass can start an
        // activity whose setup posts more work; settle(300) runs at least 300 ms and at least
        // three passes with nothing to do.
        long end = System.currentTimeMillis() + millis;
        int quiet = 0;
        while (quiet < 3 || System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Non-short-circuit | so all three run every pass; with || a pass that served a
            // service would skip activities until the next pass.
            boolean worked = serveServices() | startRequested() | finishDone();
            quiet = worked ? 0 : quiet + 1;
            if (!worked) {
                try {
                    // A short real sleep lets work on other threads, such as the server's
                    // responses, arrive before the next check.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // Interrupted: returns at once, leaving the rest to the next settle.
                    return;
                }
            }
        }
    }

    /** Runs the app until the condition holds, for at most ten seconds. */
    public void settleUntil(java.util.function.BooleanSupplier condition) {
        // Ten seconds of wall-clock time, not looper time; a condition already true returns
        // without running the app.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time; top screen: " + top());
            }
            settle(0);
        }
    }

    public View view(String idName) {
        Activity top = top();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = null;
        // A showing dialog is searched first, since it sits over the screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            view = dialog.findViewById(id);
        }
        if (view == null && top != null) {
            view = top.findViewById(id);
        }
        if (view == null) {
            throw new AssertionError("no view " + idName + " on " + top);
        }
        return view;
    }

    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** A user's tap on the view with that id, on the top screen or its showing dialog. */
    public void tap(String idName) {
        View view = view(idName);
        // Refuses a view a finger could not trigger, because performClick would click it anyway.
        if (!view.isClickable() && !view.hasOnClickListeners()) {
            throw new AssertionError(idName + " takes no tap");
        }
        view.performClick();
        settle(300);
    }

    /** A user's finger on the middle of the view: the touch goes to whatever lies there. */
    public void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates, dispatched through the root view, so whatever covers
        // the view takes the touch, unlike tap: a view at (100, 200) sized 80 by 40 is touched at
        // (140, 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well under the long-press timeout, so it reads as a
        // tap.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle(300);
    }

    public void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
        settle(0);
    }

    /**
     * The user's answer on another app's screen that the app opened for a result, such as the
     * system's VPN consent: RESULT_OK or RESULT_CANCELED goes back to the screen that asked.
     */
    public void answerSystem(int resultCode) {
        // Only one outside request is tracked; a second one started before the answer replaces it.
        if (systemCaller == null || systemRequest < 0) {
            throw new AssertionError("no other app's screen is waiting for an answer");
        }
        Activity caller = systemCaller;
        systemCaller = null;
        // No result intent is passed, so the caller gets null data.
        shadowOf(caller).callOnActivityResult(systemRequest, resultCode, null);
        settle(300);
    }

    /** The user's back key on the top screen. */
    public void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog takes the key first, as it is over the screen; otherwise the top
        // activity's Window.Callback gets it.
        android.view.Window.Callback target = dialog != null && dialog.isShowing() ? dialog : top();
        target.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        target.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        settle(300);
    }

    /** Saves the top screen, with a showing dialog over it, as NN-name.png; returns the file. */
    public File shot(String name) {
        Activity top = top();
        if (shotDir == null || top == null) {
            return null;
        }
        View decor = top.getWindow().getDecorView();
        // At least 1 by 1, since createBitmap rejects 0 and a screen not yet laid out measures 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            View dialogView = dialog.getWindow().getDecorView();
            // Dims the screen, then centres the dialog's decor view over it.
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f,
                    (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        // The third shot named Home is saved as 03-Home.png.
        File file = new File(shotDir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    private Activity start(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        // An implicit intent or another package's component counts as an outside screen: it is
        // recorded, not started, and null is returned.
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            // another app's screen (the system's VPN consent, the store, a chooser, settings)
            systemRequest = requestCode;
            systemCaller = top();
            otherApp = intent;
            return null;
        }
        Class<? extends Activity> type;
        try {
            // The class is loaded by the component's name; the manifest entry gives the launch
            // mode.
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityInfo info;
        try {
            info = app.getPackageManager().getActivityInfo(component, 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < stack.size(); i++) {
            ActivityController<? extends Activity> existing = stack.get(i).controller;
            // An existing instance of the class is reused for singleTask, singleInstance or
            // FLAG_ACTIVITY_CLEAR_TOP: everything above it is destroyed, and it gets the new
            // intent and resumes. A standard launch always builds a new instance.
            if (existing.get().getClass() == type && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
                while (stack.size() > i + 1) {
                    stack.remove(stack.size() - 1).controller.pause().stop().destroy();
                }
                existing.newIntent(intent).resume();
                return existing.get();
            }
        }
        if (!stack.isEmpty()) {
            // The screen in front is paused and stopped before the new one is set up, as it goes
            // behind it.
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(new Entry(controller, requestCode));
        // setup() takes the activity through create to resume; idling after it runs the work it
        // posted before the shot.
        controller.setup();
        settleLooper();
        shot(type.getSimpleName());
        return controller.get();
    }

    private void settleLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean startRequested() {
        boolean worked = false;
        while (true) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                return worked;
            }
            // The request code comes from the top screen's for-result record when there is one,
            // else -1, and the new entry keeps it for finishDone.
            int requestCode = -1;
            Activity top = top();
            if (top != null) {
                ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
                if (forResult != null) {
                    requestCode = forResult.requestCode;
                }
            }
            // The loop keeps draining until the queue is empty, since a started screen may start
            // another.
            start(intent, requestCode);
            worked = true;
        }
    }

    /** Removes finished activities, hands their results to the one below, and resumes it. */
    private boolean finishDone() {
        boolean worked = false;
        // Walks top to bottom, so removals do not shift entries still to be visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            // Only the top one is paused and stopped, as one below is already stopped; only its
            // result and resume go to the screen below.
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (wasTop) {
                entry.controller.pause().stop();
            }
            entry.controller.destroy();
            if (wasTop && !stack.isEmpty()) {
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1).controller;
                // -1 means it was not started for a result, so onActivityResult is not called.
                if (entry.requestCode >= 0) {
                    ShadowActivity shadow = shadowOf(activity);
                    shadowOf(below.get()).callOnActivityResult(entry.requestCode, shadow.getResultCode(),
                            shadow.getResultIntent());
                }
                // Restart then resume brings the stopped screen back to the front.
                below.restart().resume();
                settleLooper();
                shot(below.get().getClass().getSimpleName());
            }
            worked = true;
        }
        return worked;
    }

    /** Creates and starts the services the app starts, and stops those it stops. */
    private boolean serveServices() {
        boolean worked = false;
        Intent intent;
        // Each started intent becomes an onStartCommand with start id 1; intents without a
        // component are taken off the queue without running anything.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ServiceController<? extends Service> controller = service(intent);
            if (controller != null) {
                controller.withIntent(intent).startCommand(0, 1);
            }
            worked = true;
        }
        // A stopped service is destroyed and forgotten, so a later start builds a new instance.
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = services.remove(intent.getComponent().getClassName());
            if (controller != null) {
                controller.destroy();
            }
            worked = true;
        }
        return worked;
    }

    private ServiceController<? extends Service> service(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            return null;
        }
        // create() runs once per class, on the first start; later intents reach only startCommand.
        return services.computeIfAbsent(component.getClassName(), name -> {
            try {
                Class<? extends Service> type = Class.forName(name).asSubclass(Service.class);
                return Robolectric.buildService(type, intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
