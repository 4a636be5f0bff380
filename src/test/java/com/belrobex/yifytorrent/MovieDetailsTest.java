/*
 * Robolectric tests for Movie_Details, opened with fifteen string extras shaped like those sent
 * from a search row. They check the shown text and the back button. The torrent-file dialog goes
 * through the storage permission request, its denial toast and a DownloadManager request. The
 * magnet dialog starts a chooser. Each dialog test taps a screen button and takes ShadowDialog's
 * latest dialog. Offline cases clear the active network on the shared application, so every later
 * tap in that test sees no network.
 */
package com.belrobex.yifytorrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailsTest {
    /**
     * The expected magnet data string. The mag720 extra sends it wrapped in single quotes, so the
     * chooser check proves the quotes are removed.
     */
    static final String MAG = "magnet:?xt=urn:btih:ABC&dn=Sintel";

    /** The extras as SearchAdapter sends them: 720p and 1080p present, 3D absent. */
    private ActivityController<Movie_Details> open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Movie_Details.class);
        // mag1080 is a pair of quotes around nothing, which leads to the removed-torrent toast.
        // All 3D values are empty, which is why the third dialog entry is invisible.
        String[][] extras = {{"title_long", "Sintel (2010)"}, {"rate", "7.4"}, {"image_Large_path", "http://127.0.0.1:9/c.png"},
                {"qual", "720p"}, {"url720", "http://127.0.0.1:9/t720"}, {"mag720", "'" + MAG + "'"}, {"size720", "400 MB"},
                {"qual1", "1080p"}, {"url1080", "http://127.0.0.1:9/t1080"}, {"mag1080", "''"}, {"size1080", "1 GB"},
                {"qual2", ""}, {"url3D", ""}, {"mag3D", ""}, {"size3D", ""}};
        for (String[] e : extras) i.putExtra(e[0], e[1]);
        return Robolectric.buildActivity(Movie_Details.class, i).setup();
    }

    private static String text(Movie_Details a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Dialog dialogOf(Movie_Details a, int button) {
        a.findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void showsTheMovieAndBackFinishes() {
        ActivityController<Movie_Details> c = open();
        Movie_Details a = c.get();
        // Runs work posted during setup before the text views are read.
        shadowOf(a.getMainLooper()).idle();
        assertEquals("Sintel (2010)", text(a, R.id.title_long));
        assertEquals("7.4", text(a, R.id.rate));
        assertEquals("720p", text(a, R.id.first));
        assertEquals("1080p", text(a, R.id.second));
        assertEquals("", text(a, R.id.third));
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void torrentFileAsksPermissionThenDownloads() {
        Movie_Details a = open().get();
        Dialog d = dialogOf(a, R.id.torrents);
        // The empty 3D entry is hidden as INVISIBLE, not GONE, while the 720p entry stays visible.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.dthird).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.dfirst).getVisibility());

        d.findViewById(R.id.dfirst).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // 998 is the request code used for the storage permission. The result is then delivered by
        // hand with -1, which is PERMISSION_DENIED.
        assertEquals(998, asked.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // With the rationale flag set, a denial shows the "have to give permission" toast.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        a.onRequestPermissionsResult(998, asked.requestedPermissions, new int[]{-1});
        assertEquals("You have to give permission to use this feature. Thanks!!!", ShadowToast.getTextOfLatestToast());

        // Once the permission is granted, the same tap goes straight to DownloadManager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        d.findViewById(R.id.dfirst).performClick();
        ShadowDownloadManager dm = shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request means the denied attempt enqueued nothing.
        assertEquals(1, dm.getRequestCount());
        DownloadManager.Request r = dm.getRequest(0);
        assertEquals("http://127.0.0.1:9/t720", shadowOf(r).getUri().toString());
        // The download title is "Downloading..." followed by the title_long extra.
        assertEquals("Downloading...Sintel (2010)", shadowOf(r).getTitle().toString());
        assertEquals("Torrent File Downloading in Background", ShadowToast.getTextOfLatestToast());

        offline();
        // The network check comes before any download, so the 1080p entry only toasts while
        // offline.
        d.findViewById(R.id.dsecond).performClick();
        assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void magnetLinkOpensAChooserWithoutQuotes() {
        Movie_Details a = open().get();
        Dialog d = dialogOf(a, R.id.mtorrents);
        assertEquals(View.INVISIBLE, d.findViewById(R.id.dthird).getVisibility());
        d.findViewById(R.id.dfirst).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(MAG, view.getDataString());

        d.findViewById(R.id.dsecond).performClick();
        // The empty quoted mag1080 makes the 1080p entry toast instead of starting an activity.
        assertEquals("This torrent has removed. Try another!!", ShadowToast.getTextOfLatestToast());

        offline();
        d.findViewById(R.id.dfirst).performClick();
        assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
    }
}
