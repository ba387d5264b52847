/*
 * Checks ExitActivity, opened the way MainActivity's Back opens it, against an in-process HTTP
 * server that answers the app-list URL with whatever answer holds. Before each test the static
 * Globals state is cleared and Globals.exitstr is pointed at the server, so every fetch the screen
 * makes lands there and is counted. Online tests poll with waitFor, sleeping and draining the main
 * looper, until the grid gets an adapter. Offline tests use the shadowed ConnectivityManager and
 * the exit_json preference instead.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.activity.ExitActivity;
import photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.activity.MainActivity;
import photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.activity.WebActivity;
import photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.global.Globals;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    /**
     * Tests compare the saved exit_json with this exact string and expect position 1 to open the
     * second entry's link, so entry order matters.
     */
    static final String TWO_APPS = "{\"status\":true,\"privacy_link\":\"https://example.com/privacy\",\"data\":["
            + "{\"app_name\":\"One\",\"app_link\":\"https://example.com/one\"},"
            + "{\"app_name\":\"Two\",\"app_link\":\"https://example.com/two\"}]}";

    Context context = RuntimeEnvironment.getApplication();
    HttpServer server;
    /** What the local app-list server answers; null answers 500. */
    volatile String answer;
    /**
     * Counts every hit on /apps; offlineShowsTheSavedList expects 0 and
     * connectivityChangeFetchesAgain expects exactly 2.
     */
    final AtomicInteger requests = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Globals fields are static, so a list or link from an earlier test would otherwise carry
        // into this one.
        Globals.exitAppList = new ArrayList<>();
        Globals.privacyPolicy = null;
        // Port 0 lets the system choose a free port, so tests never collide on a fixed one.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/apps", exchange -> {
            requests.incrementAndGet();
            // A null answer sends status 500 with an empty body; the length is the UTF-8 byte
            // count.
            byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Set after start so the chosen port is known, and before any openExit fetches from it.
        Globals.exitstr = "http://localhost:" + server.getAddress().getPort() + "/apps";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The exit screen as MainActivity's Back opens it. */
    ExitActivity openExit() {
        // Going through MainActivity means ExitActivity is built from the very intent MainActivity
        // starts for a result.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ExitActivity.class, intent).setup().get();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about five seconds; each idle runs whatever was posted to the
        // main thread.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static GridView grid(Activity exit) {
        return exit.findViewById(R.id.gvAppList);
    }

    void goOffline() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void yesGivesOkNoReopensMainBackStays() {
        ExitActivity exit = openExit();
        exit.findViewById(R.id.btnYes).performClick();
        // Yes returns RESULT_OK; No, below, starts MainActivity afresh instead of returning a
        // result.
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
        assertTrue(exit.isFinishing());

        exit = openExit();
        exit.findViewById(R.id.btnNo).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());

        exit = openExit();
        // Back on the exit screen is swallowed: the activity stays open.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
    }

    @Test
    public void onlineListReachesGridAndIsSavedAndATapOpensItsLink() throws Exception {
        answer = TWO_APPS;
        ExitActivity exit = openExit();
        waitFor(() -> grid(exit).getAdapter() != null);
        assertEquals(2, grid(exit).getAdapter().getCount());
        assertEquals(TWO_APPS, Globals.getPrefString(context, "exit_json"));

        grid(exit).performItemClick(null, 1, 1);
        Intent view = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/two", view.getDataString());

        // With activity checking on, starting an intent nothing resolves fails, driving the tap
        // into the path that shows the toast below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        grid(exit).performItemClick(null, 0, 0);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyOpensOnlineWithAKnownLinkElseToast() throws Exception {
        // answer is still null, so the fetch gets a 500 and no privacy link is known; the toast
        // shows although online.
        ExitActivity exit = openExit();
        exit.findViewById(R.id.txtPrivacyPolicy).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());

        answer = TWO_APPS;
        ExitActivity fetched = openExit();
        waitFor(() -> grid(fetched).getAdapter() != null);
        fetched.findViewById(R.id.txtPrivacyPolicy).performClick();
        Intent web = shadowOf(fetched).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/privacy", shadowOf(webView).getLastLoadedUrl());

        goOffline();
        fetched.findViewById(R.id.txtPrivacyPolicy).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsTheSavedList() {
        // Seeded before opening, so the grid fills at once from the preference, with no waitFor
        // and no request.
        Globals.setPrefString(context, "exit_json", TWO_APPS);
        goOffline();
        ExitActivity exit = openExit();
        assertEquals(2, grid(exit).getAdapter().getCount());
        assertEquals(0, requests.get());
    }

    @Test
    public void connectivityChangeFetchesAgain() throws Exception {
        answer = TWO_APPS;
        ExitActivity exit = openExit();
        waitFor(() -> grid(exit).getAdapter() != null);
        answer = "{\"status\":true,\"data\":[{\"app_name\":\"Three\",\"app_link\":\"https://example.com/3\"}]}";
        // The broadcast makes the open screen fetch again; the count of 2 proves exactly one
        // refetch.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> grid(exit).getAdapter().getCount() == 1);
        assertEquals(2, requests.get());
    }

    @Test
    public void statusFalseOrAFailedFetchLeavesTheGridEmpty() throws Exception {
        // With status false the entries are ignored: the adapter is set but empty and exit_json is
        // stored as an empty string.
        answer = "{\"status\":false,\"data\":[{\"app_name\":\"One\",\"app_link\":\"x\"}]}";
        ExitActivity exit = openExit();
        waitFor(() -> grid(exit).getAdapter() != null);
        assertEquals(0, grid(exit).getAdapter().getCount());
        assertEquals("", Globals.getPrefString(context, "exit_json"));

        // A 500 reply also ends with an empty adapter rather than none, so waitFor still
        // completes.
        answer = null;
        ExitActivity failed = openExit();
        waitFor(() -> grid(failed).getAdapter() != null);
        assertEquals(0, grid(failed).getAdapter().getCount());
    }
}
