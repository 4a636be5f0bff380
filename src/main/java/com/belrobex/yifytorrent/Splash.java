/*
 * Shows a looping Lottie animation in full screen for three seconds, then opens Launcher and
 * closes itself. A background thread does the wait, and onDestroy interrupts it. The thread opens
 * Launcher only while this activity is not yet destroyed.
 */
package com.belrobex.yifytorrent;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;

public class Splash extends AppCompatActivity{
   private LottieAnimationView animationView;
    private Thread thread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            //making fullscreen
            View decorView = getWindow().getDecorView();
            // Before Jelly Bean the window flag hides the status bar; later versions set the
            // fullscreen system UI flag on the decor view instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            }

            setContentView(R.layout.activity_splash);

            animationView = findViewById(R.id.animation_view);
            // The animation is loaded by file name from the app's assets and loops until the
            // screen closes.
            animationView.setAnimation("mm.json");
            animationView.loop(true);
            animationView.playAnimation();

            thread = new Thread() {

                public void run() {
                    // If the thread is interrupted before this check, the whole try block, finally
                    // included, is skipped and nothing opens.
                    if (!isInterrupted())
                        try {
                            // The wait runs off the main thread so the animation keeps playing
                            // meanwhile.
                            sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {

                            // Runs whether the sleep completes or is interrupted; a splash that
                            // was destroyed early (back or a turned screen) opens nothing.
                            if (!isDestroyed()) {
                                startActivity(new Intent(Splash.this, Launcher.class));
                                finish();
                            }
                        }
                }

            };
            thread.start();
        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cuts the wait short; the finally block then opens nothing.
        thread.interrupt();
        // Dropping the thread and view references after destroy releases them for this activity.
        thread = null;
        animationView = null;
    }
}
