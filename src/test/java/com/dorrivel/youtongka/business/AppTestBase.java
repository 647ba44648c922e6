/*
 * Base for the Robolectric app tests. Before each test it starts a new BusinessServer and points
 * ServerConfig.baseUrl at it. After each test it destroys every launched activity, newest first,
 * and stops the server. Activities are launched only through launch(), which records their
 * controllers. follow() turns the intent an activity sent into the next launched activity. Waiting
 * works by advancing the main looper in 50 ms steps while real time passes for background
 * requests. Expected values are read from business.json, with record dates made relative to today.
 */
package com.dorrivel.youtongka.business;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivel.huitongka.business.R;
import com.dorrivel.youtongka.business.config.ServerConfig;
import com.dorrivel.youtongka.business.ui.activity.MainActivity;
import com.dorrivel.youtongka.business.ui.activity.UserOperationActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import stubserver.BusinessServer;

/**
 * Runs the app under Robolectric against a fresh stand-in server per test. Activities are started
 * the way the system would start them, from the intents the app sends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The account the tests sign in with. A password change affects only the current test's
     * server, because each test starts a new one.
     */
    protected static final String MOBILE = "13800000000";
    protected static final String PASSWORD = "abc123";

    protected BusinessServer server;
    /**
     * The controllers in launch order, so closeApp can destroy them in reverse and controller()
     * can find one by its activity.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new BusinessServer(0);
        server.start();
        // Must be set before any activity launches, or the app's requests would go to another
        // address.
        ServerConfig.baseUrl = server.baseUrl();
    }

    @After
    public void closeApp() {
        // Activities are destroyed newest first, skipping any that a test already destroyed
        // itself.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (!controllers.get(i).get().isDestroyed()) {
                controllers.get(i).destroy();
            }
        }
        server.stop();
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and layout; idle then runs any
        // work posted while doing so.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** The controller of a launched activity, to recreate or destroy it as the system would. */
    protected ActivityController<? extends Activity> controller(Activity activity) {
        // Finds the controller by identity. It throws NoSuchElementException for an activity that
        // was not started through launch.
        return controllers.stream().filter(c -> c.get() == activity).findFirst().get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, intent(type));
    }

    protected static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Starts the activity that the given one asked for last. */
    protected Activity follow(Activity from) throws ClassNotFoundException {
        // Reading the next started intent consumes it, so a second call sees the following intent
        // or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // The class to launch comes from the intent's component name, and the intent itself is
        // passed on, keeping its extras.
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Clicks the view and starts the activity that the given one asked for. */
    protected Activity open(Activity from, View view) throws ClassNotFoundException {
        click(view);
        return follow(from);
    }

    protected Activity open(Activity from, int id) throws ClassNotFoundException {
        return open(from, from.findViewById(id));
    }

    protected static String started(Activity activity) {
        // Consumes the next started intent. It throws NullPointerException when the activity
        // started nothing.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    protected static Activity submit(Activity login, String mobile, String password) {
        type(login, R.id.user_name, mobile);
        type(login, R.id.password, password);
        click(login.findViewById(R.id.login));
        return login;
    }

    /** The sign-in screen after submitting the account and password on it. */
    protected Activity signIn(String mobile, String password) {
        return submit(launch(UserOperationActivity.class), mobile, password);
    }

    protected MainActivity mainScreen() throws ClassNotFoundException {
        Activity login = signIn(MOBILE, PASSWORD);
        // The login activity finishes only after a successful sign-in, so this waits for that
        // before starting the screen it asked for.
        waitUntil("sign-in", login::isFinishing);
        return (MainActivity) follow(login);
    }

    /** Hands a finished activity's result to the activity that started it. */
    protected void returnResult(Activity caller, Activity finished) {
        // Passes the finished activity's own intent as the request, together with its result code
        // and result data, as the system would on return.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    protected static void idle() {
        // Advances the main looper's clock by 50 ms and runs the tasks that become due in that
        // window, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is ten seconds of real time. Each round advances the looper by 50 ms, tests
        // the condition, and then sleeps 20 ms of real time so io threads can finish and post
        // their results.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText runs text watchers at once, but no looper work runs, so callers click or idle
     * afterwards.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        // Returns null when no toast has been shown since the last ShadowToast.reset.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static JsonObject business() {
        // The path is relative to the working directory, and the file is read again on every call,
        // so callers may change the returned objects freely.
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/server/stubserver/business.json"))) {
            return new JsonParser().parse(in).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The stand-in's records of a kind (e.g. "shops"), in the order of business.json. */
    protected static List<JsonObject> records(String key) {
        List<JsonObject> out = new ArrayList<>();
        business().getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    protected static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    protected static LocalDate date(JsonObject dated) {
        // daysAgo keeps the records near the day the tests run: 0 is today and 1 is yesterday.
        return LocalDate.now().minusDays(dated.get("daysAgo").getAsInt());
    }

    protected static String when(JsonObject dated) {
        // The ISO date, a space, then the record's time text. Sorting this string puts records in
        // time order as long as every time has the same fixed-width form.
        return date(dated) + " " + s(dated, "time");
    }

    /** The dated records that match, newest first. */
    protected static List<JsonObject> newest(List<JsonObject> records, Predicate<JsonObject> which) {
        // The sort is stable, so records with equal times keep their business.json order after the
        // reversal.
        return records.stream().filter(which).sorted(Comparator.comparing(AppTestBase::when).reversed())
                .collect(toList());
    }

    protected static void bottomTab(Activity main, int index) {
        // Clicks the tab's own view so the tab layout's listener runs as it would on a tap.
        click(((TabLayout) main.findViewById(R.id.bottom_tabs)).getTabAt(index).view);
    }

    protected static Fragment shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Sets the date on the date picker shown last and confirms it. */
    protected static void pickDate(LocalDate date) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // DatePicker months start at 0, while LocalDate months start at 1, so May is passed as 4.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * A downward drag on the refresh layout, then waits until the refresh ends. The spinner's settle
     * animation, at whose end the listener is called, runs only while the layout draws its children,
     * which Robolectric never does; so the frames are drawn here.
     */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // All events share one timestamp. The drag starts at y 10 and moves in 20-pixel steps down
        // to 600, far enough to start a refresh on release.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 600; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Real view animations are enabled only for the release and the drawing below; finally
        // turns them off again for later tests.
        ShadowView.setUseRealViewAnimations(true);
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 600, 0));
        assertTrue("refreshing", layout.isRefreshing());
        // drawChild is protected in ViewGroup, so it is reached by reflection.
        Method drawChild = ViewGroup.class.getDeclaredMethod("drawChild", Canvas.class, View.class, long.class);
        drawChild.setAccessible(true);
        try {
            // Twenty frames, each after 50 ms of looper time, give the settle animation about one
            // second to end.
            for (int frame = 0; frame < 20; frame++) {
                idle();
                for (int i = 0; i < layout.getChildCount(); i++) {
                    drawChild.invoke(layout, new Canvas(), layout.getChildAt(i), SystemClock.uptimeMillis());
                }
            }
        } finally {
            ShadowView.setUseRealViewAnimations(false);
        }
        waitUntil("the refresh", () -> !layout.isRefreshing());
    }

    /** The texts of the laid-out rows of a list, each row's texts joined by "|". */
    protected static List<String> rows(RecyclerView list) {
        // Only children that are laid out are read, so rows that have scrolled off the list are
        // missing.
        idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collectTexts(list.getChildAt(i), row);
            rows.add(row.toString());
        }
        return rows;
    }

    private static void collectTexts(View view, StringBuilder out) {
        // Hidden views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass counts. Each text is followed by "|", so a row with the texts A
        // and B gives "A|B|" and an empty text gives "|".
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
