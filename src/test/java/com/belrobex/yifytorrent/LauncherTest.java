/*
 * Robolectric tests that run Launcher against a MockWebServer on port 8088 of the loopback
 * interface. The server answers list_movies.json with a fixed two-movie body and gives 404 to
 * everything else. Building the activity fires the newest-list request at once. awaitList polls
 * the paused main looper until the expected adapter class holds rows, then lays out the list so
 * each row exists as a child view. apiPath reads requests in arrival order and skips cover loads.
 * Because code is read at dispatch time, a test can change it before the activity starts.
 */
package com.belrobex.yifytorrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belrobex.yifytorrent.Adapter.SearchAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Big Buck has 720p and 3D torrents and Sintel has only 1080p, so one search shows both
     * present and missing qualities.
     */
    static final String BODY = "{\"status\":\"ok\",\"data\":{\"movie_count\":2,\"limit\":20,\"movies\":["
            + "{\"id\":1,\"title\":\"Big Buck\",\"title_long\":\"Big Buck (2008)\",\"rating\":6.5,"
            + "\"large_cover_image\":\"http://127.0.0.1:8088/cover/1.png\",\"torrents\":["
            + "{\"url\":\"http://127.0.0.1:8088/t/A\",\"hash\":\"AAA\",\"quality\":\"720p\",\"size\":\"250 MB\"},"
            + "{\"url\":\"http://127.0.0.1:8088/t/B\",\"hash\":\"BBB\",\"quality\":\"3D\",\"size\":\"1.5 GB\"}]},"
            + "{\"id\":2,\"title\":\"Sintel\",\"title_long\":\"Sintel (2010)\",\"rating\":7.4,"
            + "\"large_cover_image\":\"http://127.0.0.1:8088/cover/2.png\",\"torrents\":["
            + "{\"url\":\"http://127.0.0.1:8088/t/C\",\"hash\":\"CCC\",\"quality\":\"1080p\",\"size\":\"1 GB\"}]}]}}";
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and its own code
     * value. The fixed port means these tests cannot run side by side.
     */
    MockWebServer server = new MockWebServer();
    int code = 200;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Cover images requested by the adapters fall into the 404 branch, which no
                // assertion checks.
                return request.getPath().startsWith("/api/v2/list_movies.json")
                        ? new MockResponse().setResponseCode(code).setBody(BODY) : new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 8088);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Waits for the list's adapter to be of the given kind and to hold rows. */
    static RecyclerView awaitList(Launcher launcher, Class<?> adapter) throws InterruptedException {
        RecyclerView list = launcher.findViewById(R.id.list);
        // Polls for up to ten seconds. Sleeping lets the network thread finish, and idle runs any
        // callback it posted to the main looper.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // Both checks are needed: during a search the earlier Adapt list already has rows and
            // must not be accepted.
            if (adapter.isInstance(list.getAdapter()) && list.getAdapter().getItemCount() > 0) break;
        }
        // Measuring and laying out at 480 by 4000 pixels gives the list room to create a child
        // view for each row, so getChildAt works afterwards.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static String text(RecyclerView list, int row, int id) {
        // Uses the child index as the row position, which holds only while every row fits in the
        // laid-out height.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The next call to the API, past the covers' requests. */
    private String apiPath() throws InterruptedException {
        String path;
        // takeRequest blocks until the next request. Requests to any path not under /api/ are
        // skipped.
        do path = server.takeRequest().getPath(); while (!path.startsWith("/api/"));
        return path;
    }

    /** The newest list asks for an empty term and shows each movie's title as a row. */
    private RecyclerView newest(Launcher launcher) throws Exception {
        RecyclerView list = awaitList(launcher, com.belrobex.yifytorrent.Adapter.Adapt.class);
        String path = apiPath();
        // The empty term still appears as a parameter with nothing after its equals sign.
        assertTrue(path, path.endsWith("list_movies.json?query_term=&limit=20"));
        return list;
    }

    private RecyclerView search(Launcher launcher, String term) throws Exception {
        EditText field = launcher.findViewById(R.id.search);
        field.setText(term);
        // Calling onEditorAction with the search action reaches the listener set in
        // Launcher.onCreate, just as the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return awaitList(launcher, SearchAdapter.class);
    }

    @Test
    public void showsTheNewestMovies() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        RecyclerView list = newest(launcher);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Big Buck", text(list, 0, R.id.text1));
        assertEquals("Sintel", text(list, 1, R.id.text1));
        list.getChildAt(1).performClick();
        assertEquals("1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedCallShowsAToast() throws Exception {
        // Set before the activity is built, so the very first request gets a 500. Launcher then
        // finds a null body and shows its toast.
        code = 500;
        Robolectric.buildActivity(Launcher.class).setup();
        // Waits until the failing request has been served before polling for the toast.
        server.takeRequest();
        for (long end = System.currentTimeMillis() + 10000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Server Error. Again open app. Thanks!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchShowsResultsWithTheirQualities() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        newest(launcher);
        RecyclerView list = search(launcher, "big buck");
        String path = apiPath();
        assertTrue(path, path.endsWith("query_term=big%20buck&limit=20"));
        assertEquals("Big Buck (2008)", text(list, 0, R.id.title_long));
        assertEquals("6.5", text(list, 0, R.id.rate));
        assertEquals("720p", text(list, 0, R.id.first));
        // Big Buck has no 1080p torrent, so the middle quality shows as empty text.
        assertEquals("", text(list, 0, R.id.second));
        assertEquals("3D", text(list, 0, R.id.third));
        assertEquals("1080p", text(list, 1, R.id.second));

        // A row bound again to a movie without 720p or 3D keeps none of the first movie's values.
        RecyclerView.Adapter adapter = list.getAdapter();
        // View type 0 gives a fresh holder outside the list, so binding it twice touches none of
        // the rows on screen.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        for (int id : new int[]{R.id.first, R.id.url1, R.id.mag1, R.id.size1, R.id.third, R.id.url3, R.id.mag3, R.id.size3}) {
            assertEquals("", ((TextView) row.itemView.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void tappingAResultOpensDetailsOrToastsOffline() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        newest(launcher);
        RecyclerView list = search(launcher, "big");
        list.getChildAt(0).performClick();
        Intent i = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Movie_Details.class.getName(), i.getComponent().getClassName());
        // Fifteen extras, the same set MovieDetailsTest builds by hand.
        assertEquals(15, i.getExtras().size());
        assertEquals("Big Buck (2008)", i.getStringExtra("title_long"));
        assertEquals("http://127.0.0.1:8088/t/A", i.getStringExtra("url720"));
        assertEquals("magnet:?xt=urn:btih:BBB&dn=Big%20Buck", i.getStringExtra("mag3D"));
        // A missing quality arrives as an empty string, not null.
        assertEquals("", i.getStringExtra("url1080"));

        // With no active network, the next tap on the row shows the offline toast instead of
        // starting an activity.
        shadowOf((ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list.getChildAt(0).performClick();
        assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
    }

    /** Clicks, then lets the debouncing listener take the next click. */
    static void click(Launcher launcher, int id) {
        launcher.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerActions() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        newest(launcher);
        DrawerLayout drawer = launcher.findViewById(R.id.drawer);
        // Opened without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        click(launcher, R.id.one);
        // Runs 30 steps of 20 ms (600 ms) of looper time and calls computeScroll on each step to
        // move the drawer's closing scroll forward.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // home started a second newest-list request, which this call waits for and checks.
        newest(launcher);

        click(launcher, R.id.two);
        assertEquals("market://details?id=com.belrobex.yifytorrent", shadowOf(launcher).getNextStartedActivity().getDataString());
        click(launcher, R.id.three);
        Intent privacy = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(launcher.getString(R.string.privacy_url), privacy.getDataString());
        click(launcher, R.id.four);
        // The started intent is the chooser; the send intent is inside it under EXTRA_INTENT.
        Intent share = shadowOf(launcher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.belrobex.yifytorrent", share.getStringExtra(Intent.EXTRA_TEXT));
        click(launcher, R.id.six);
        // finish() marks the activity as finishing, which is all that can be checked here.
        assertTrue(launcher.isFinishing());
    }
}
