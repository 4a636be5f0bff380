/*
 * Starts MovieServer.java in a child JVM and waits until port 8088 accepts a connection. It then
 * builds the activity named by the manifest's launch intent and waits for that activity to start
 * another. The intent it starts is passed to a new Launcher, and LauncherTest.awaitList is reused
 * to wait for the newest list. The server process is destroyed in finally whether or not the run
 * succeeds.
 */
package com.belrobex.yifytorrent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belrobex.yifytorrent.Adapter.Adapt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.Socket;

/**
 * The start, with Robolectric as the app's host: runs the movie-list stand-in server, starts the
 * launcher activity from the manifest, lets Splash hand over to Launcher and prints its rows.
 * Not part of the default test run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Runs the server straight from its source file, which needs Java 11 or later. The path is
        // relative, so the working directory must be the project root. inheritIO sends the
        // server's output to this console.
        Process server = new ProcessBuilder(java, "stubs/server/MovieServer.java").inheritIO().start();
        try {
            // Retries every 100 ms with no time limit until a connection to the port succeeds; the
            // socket is closed at once.
            for (boolean up = false; !up; ) {
                try (Socket s = new Socket("127.0.0.1", 8088)) {
                    up = true;
                } catch (Exception e) {
                    Thread.sleep(100);
                }
            }
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // asSubclass throws ClassCastException if the manifest's launch class is not an
            // Activity.
            Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity splash = Robolectric.buildActivity(first, launch).setup().get();
            Intent next;
            while ((next = shadowOf(splash).getNextStartedActivity()) == null) Thread.sleep(50);
            // Building Launcher from the intent the splash started keeps any extras that splash
            // put on it.
            Launcher launcher = Robolectric.buildActivity(Launcher.class, next).setup().get();
            RecyclerView list = LauncherTest.awaitList(launcher, Adapt.class);
            // Prints only rows laid out as child views, which awaitList's layout height allows
            // for.
            for (int row = 0; row < list.getChildCount(); row++) {
                System.out.println(((TextView) list.getChildAt(row).findViewById(R.id.text1)).getText());
            }
        } finally {
            server.destroy();
        }
    }
}
