/*
 * Gives job tests a per-test server and helpers that drive screens as a user would: type into
 * fields, click, then wait while the main looper delivers network replies. Waiting is polling with
 * a timeout, and screen changes are read from the intents the application records rather than from
 * real navigation.
 */
package com.ralberia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralberia.app.module.homenew.HomeNewActivity;
import com.ralberia.app.module.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.YmtServer;

/**
 * Base of the job tests: the replacement server runs in the test JVM on the port of server_url,
 * freshly seeded for each test, and the app runs under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static final String U1 = "13800000001";
    protected static final String U2 = "13800000002";
    protected static final String PASSWORD = "123456";
    protected YmtServer server;

    /** Starts the server on server_url's port; waits while another test run on this machine holds the port. */
    @Before
    public void startServer() throws Exception {
        // A BindException means the port is busy; 600 retries every 500 ms wait about five minutes
        // before giving up with that exception.
        for (int tries = 0; server == null; tries++) {
            try {
                server = YmtServer.start(18080, "stubs/seed.json");
            } catch (java.net.BindException e) {
                if (tries == 600) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    @After
    public void stopServer() {
        // Stopping after each test frees the port for the next test's start.
        server.stop();
    }

    /** Runs the main looper, where Retrofit delivers replies, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // 15000 ms limit across all polls; the condition is checked right after idling, so a reply
        // just delivered counts.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen the app starts, waited for. */
    protected static Intent nextIntent() {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the found intent out, since captured locals
        // must be effectively final; getNextStartedActivity also takes the intent off the queue,
        // so each intent is seen once.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next screen the app starts, which must be of this type, created and shown as the system would. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Only the intent was recorded; setup creates, starts and resumes the activity so its
        // views and onCreate requests exist.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // Idling right after the click runs what the click posted to the main thread before the
        // test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    protected static void toastSaid(String text) {
        // Only the latest toast is compared, so a matching toast followed by another one does not
        // satisfy this.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen and returns the home screen it opens. */
    protected static HomeNewActivity login(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, username);
        type(login, R.id.et_password, password);
        // The login reply arrives asynchronously, so next waits for the home screen intent rather
        // than expecting it at once.
        click(login, R.id.btn_login);
        return next(HomeNewActivity.class);
    }

    /** The home screen of U1 once its first child, A, is shown. */
    protected static HomeNewActivity loginU1() {
        HomeNewActivity home = login(U1, PASSWORD);
        // The home screen fills in the child's name after its own request, so waiting for the
        // seeded first child's name shows that its data has loaded.
        waitFor(() -> "张小雨".equals(text(home, R.id.fragment_home_new_home_name)));
        return home;
    }
}
