/*
 * Shows one movie's details and lets the user fetch one of three torrent versions. onCreate copies
 * the title, rating, poster path, three quality labels, three torrent URLs, three magnet strings
 * and three sizes from the launching Intent's extras into fields. It then fills the views through
 * setData and loads a banner and an interstitial ad. The torrents button opens a dialog whose
 * three buttons queue the matching URL with DownloadManager when the device is online and storage
 * write permission is granted, while the mtorrents button opens the same dialog but hands the
 * matching magnet string to an app chooser. Permission is requested with PARAMS_CODE and checked
 * in onRequestPermissionsResult, and onDestroy releases the ad objects.
 */
package com.belrobex.yifytorrent;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sdsmdg.tastytoast.TastyToast;
import com.squareup.picasso.Picasso;

public class Movie_Details extends AppCompatActivity {
    /**
     * Filled from the launching Intent's extras in onCreate. The click handlers call isEmpty on
     * url720, url1080, url3D and the three mag strings, so the sender must supply each of them,
     * with an empty string for a quality that has none. magfinal1 to magfinal3 are derived from
     * the mag strings when the magnet dialog opens.
     */
    String title_long,mag3D,mag720,mag1080,rate,image_Large_path,qual,qual1,qual2,url720,url1080,url3D,magfinal1,magfinal2,magfinal3;
    String size720,size1080,size3D;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    ImageView back;
    Button torrents,mtorrents;
    TextView title_long1,quality,quality2,quality3,rating,mag1,mag2,mag3,url,url2,url3;
    ImageView thumbnail;
    DownloadManager downloadManager;
    Bundle extras;
    /**
     * Reassigned each time either dialog is built, so they always refer to the buttons of the most
     * recently inflated dialog.
     */
    Button dfirst,dsecond,dthird;
    DrawerLayout drawerLayout;
    private AdView mAdView = null;
    private InterstitialAd mInterstitialAd = null;
    /**
     * Wraps mInterstitialAd so onDestroy can detach its listener through Remove.
     */
    private InterstitialListner interstitialListner=null;
    /**
     * Created at most once in loadInterstitial; it shows the interstitial as soon as loading
     * finishes.
     */
    private com.google.android.gms.ads.AdListener adListener=null;
    /**
     * Request code sent with the storage permission request and matched in
     * onRequestPermissionsResult; a result with any other code counts as a refusal.
     */
    private static final int PARAMS_CODE = 998;
    ActionBarDrawerToggle actionBarDrawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie__details);
        // Binding has to follow setContentView because it looks up the toolbar in the inflated
        // layout, and setSupportActionBar needs that field filled.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(""); //Setting Title of the toolbar
        loadBanner();
        loadInterstitial();
        // Must come after loadInterstitial, which creates mInterstitialAd; otherwise the wrapper
        // would hold null.
        interstitialListner = new InterstitialListner(mInterstitialAd);
        // The back arrow sits inside the toolbar layout, so it is looked up there; tapping it just
        // closes this screen.
        back = toolbar.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        torrents = findViewById(R.id.torrents);
        mtorrents = findViewById(R.id.mtorrents);
        title_long1 = findViewById(R.id.title_long);
        quality = findViewById(R.id.first);
        quality2 = findViewById(R.id.second);
        quality3 = findViewById(R.id.third);
        thumbnail = findViewById(R.id.thumbnail);
        rating = findViewById(R.id.rate);

        // Read once here; if the Intent has no extras, every field stays null.
        extras = getIntent().getExtras();
        if (extras != null) {
            title_long =  extras.getString("title_long");
            rate = extras.getString("rate");
            image_Large_path = extras.getString("image_Large_path");
            qual = extras.getString("qual");
            qual1 = extras.getString("qual1");
            qual2 = extras.getString("qual2");
            url720 = extras.getString("url720");
            url1080 = extras.getString("url1080");
            url3D = extras.getString("url3D");
            mag720 = extras.getString("mag720");
            mag1080 = extras.getString("mag1080");
            mag3D = extras.getString("mag3D");
            size720 = extras.getString("size720");
            size1080 = extras.getString("size1080");
            size3D = extras.getString("size3D");



        }
        // Runs after the extras are read so the views show those values.
        setData();
        torrents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh dialog layout is inflated on every tap, so each dialog has its own
                // buttons and listeners.
                View dialogView = LayoutInflater.from(Movie_Details.this).inflate(R.layout.dialog_content, null);
                dfirst = dialogView.findViewById(R.id.dfirst);
                dsecond = dialogView.findViewById(R.id.dsecond);
                dthird = dialogView.findViewById(R.id.dthird);
                // Hide the button of every quality that has no torrent
                if(url720.isEmpty()){
                    // INVISIBLE rather than GONE keeps the button's space, so the remaining
                    // buttons stay in place.
                    dfirst.setVisibility(View.INVISIBLE);
                }
                if(url1080.isEmpty()){
                    dsecond.setVisibility(View.INVISIBLE);
                }
                if(url3D.isEmpty()){
                    dthird.setVisibility(View.INVISIBLE);
                }
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Movie_Details.this);
                    builder.setView(dialogView).setCancelable(true);
                    AlertDialog alert = builder.create();


                dfirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order: network, then an empty URL, then storage
                        // permission. The file is queued only when all three pass.
                        if (!isOnline()) {

                            TastyToast.makeText(Movie_Details.this, "No Network Connection!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                        }
                        else if(url720.isEmpty()){
                            TastyToast.makeText(Movie_Details.this, "This torrent has removed. Try another!!", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                        }
                        else if(hasPermissions()) {
                            // Queues the torrent file into the public Download directory under the
                            // movie title, with a notification that stays after it completes;
                            // DownloadManager fetches it in the background.
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url720));
                            request.setTitle("Downloading..." + title_long);
                            request.setDescription(title_long);
                            request.setDestinationInExternalPublicDir("Download", title_long);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            downloadManager.enqueue(request);

                            TastyToast.makeText(getApplicationContext(), "Torrent File Downloading in Background", TastyToast.LENGTH_LONG, TastyToast.SUCCESS).show();
                        }
                        else
                        {
                            // Without permission this tap only asks for it;
                            // onRequestPermissionsResult does not start the download, so the user
                            // must tap again after granting.
                            requestPermis();
                        }
                    }
                });
                    // Same steps as the first button, using url1080.
                    dsecond.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isOnline()) {

                                TastyToast.makeText(Movie_Details.this, "No Network Connection!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                            }
                            else if(url1080.isEmpty()){
                                TastyToast.makeText(Movie_Details.this, "This torrent has removed. Try another!!", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                            }
                        else if(hasPermissions()) {
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url1080));
                            request.setTitle("Downloading..." + title_long);
                            request.setDescription(title_long);
                            request.setDestinationInExternalPublicDir("Download", title_long);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            downloadManager.enqueue(request);

                            TastyToast.makeText(getApplicationContext(), "Torrent File Downloading in Background", TastyToast.LENGTH_LONG, TastyToast.SUCCESS).show();
                        }
                            else
                        {
                            requestPermis();
                        }
                        }
                    });
                    // Same steps as the first button, using url3D.
                    dthird.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isOnline()) {

                                TastyToast.makeText(Movie_Details.this, "No Network Connection!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                            }
                            else if(url3D.isEmpty()){
                                TastyToast.makeText(Movie_Details.this, "This torrent has removed. Try another!!", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                            }
                        else if(hasPermissions()) {
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url3D));
                            request.setTitle("Downloading..." + title_long);
                            request.setDescription(title_long);
                            request.setDestinationInExternalPublicDir("Download", title_long);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            downloadManager.enqueue(request);
                            TastyToast.makeText(getApplicationContext(), "Torrent File Downloading in Background", TastyToast.LENGTH_LONG, TastyToast.SUCCESS).show();
                        }
                        else
                        {
                            requestPermis();
                        }
                        }
                    });
                    // None of the handlers dismiss the dialog, so it stays open after a download
                    // starts until the user cancels it, which setCancelable(true) allows.
                    alert.show();
                }
                catch (Exception e){
                    e.printStackTrace();
                    // Any exception while building or showing the dialog ends here, giving a short
                    // toast instead of a crash.
                    Toast.makeText(Movie_Details.this, "Sorry. Server Down. Try after sometime. Thanks!! ", Toast.LENGTH_SHORT).show();
                }




            }
        });

        mtorrents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same dialog as the torrents button, but its buttons open magnet links
                // instead of downloading files.
                View dialogView = LayoutInflater.from(Movie_Details.this).inflate(R.layout.dialog_content, null);
                dfirst = dialogView.findViewById(R.id.dfirst);
                dsecond = dialogView.findViewById(R.id.dsecond);
                dthird = dialogView.findViewById(R.id.dthird);
                // Hide the button of every quality that has no magnet link
                if(mag720.isEmpty()){
                    dfirst.setVisibility(View.INVISIBLE);
                }
                if(mag1080.isEmpty()){
                    dsecond.setVisibility(View.INVISIBLE);
                }
                if(mag3D.isEmpty()){
                    dthird.setVisibility(View.INVISIBLE);
                }

                // Single quotes are stripped from each magnet string, so 'magnet:?xt=abc' becomes
                // magnet:?xt=abc before it is parsed as a Uri.
                magfinal1 = mag720.replaceAll("'","");
                magfinal2 = mag1080.replaceAll("'","");
                magfinal3 = mag3D.replaceAll("'","");
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Movie_Details.this);
                    builder.setView(dialogView).setCancelable(true);
                    final AlertDialog alert = builder.create();

                dfirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isOnline()) {

                            TastyToast.makeText(Movie_Details.this, "No Network Connection!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                        }
                        else if(magfinal1.isEmpty()){
                            TastyToast.makeText(Movie_Details.this, "This torrent has removed. Try another!!", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                        } else {
                            // The magnet link goes out in a view intent through a chooser, so the
                            // user picks which installed app opens it.
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.addCategory(Intent.CATEGORY_DEFAULT);
                            i.setType("application/x-bittorrent");
                            i.setData(Uri.parse(magfinal1));
                            startActivity(Intent.createChooser(i, "Please Select/Install Utorrent/Bittorrent to start!!!"));
                        }
                    }
                });
                    // Same steps as the first button, using magfinal2.
                    dsecond.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isOnline()) {

                                TastyToast.makeText(Movie_Details.this, "No Network Connection!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                            }
                            else if(magfinal2.isEmpty()){
                                TastyToast.makeText(Movie_Details.this, "This torrent has removed. Try another!!", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                            } else {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.addCategory(Intent.CATEGORY_DEFAULT);
                                i.setType("application/x-bittorrent");
                                i.setData(Uri.parse(magfinal2));
                                startActivity(Intent.createChooser(i, "Please Select/Install Utorrent/Bittorrent to start!!!"));
                            }
                    }
                });
                    // Same steps as the first button, using magfinal3.
                    dthird.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isOnline()) {

                                TastyToast.makeText(Movie_Details.this, "No Network Connection!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                            }
                            else if(magfinal3.isEmpty()){
                                TastyToast.makeText(Movie_Details.this, "This torrent has removed. Try another!!", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                            } else {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.addCategory(Intent.CATEGORY_DEFAULT);
                                i.setType("application/x-bittorrent");
                                i.setData(Uri.parse(magfinal3));
                                startActivity(Intent.createChooser(i, "Please Select/Install Utorrent/Bittorrent to start!!!"));
                            }
                    }
                });
                    alert.show();
            } catch (Exception e){
                    e.printStackTrace();
                    // Same fallback as the torrents dialog, shown as an error-styled toast.
                    TastyToast.makeText(Movie_Details.this, "Sorry. Server Down. Try after sometime. Thanks!! ", TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();
                }


            }
        });






    }

    private void setData() {
        // Copies the extras into the views; Picasso loads the poster into thumbnail in the
        // background.
        title_long1.setText(title_long);
        Picasso.with(this).load(image_Large_path).into(thumbnail);
        rating.setText(rate);
        quality.setText(qual);
        quality2.setText(qual1);
        quality3.setText(qual2);

    }
    /**
     * True when an active network exists and is connected or still connecting, so a link that is
     * coming up counts as online; with no active network it returns false.
     */
    public boolean isOnline(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();

    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // isOk starts true and becomes false at the first result that is not granted, then stays
        // false because the test also needs isOk. For example, results GRANTED then DENIED give
        // false, and an empty results array leaves it true.
        boolean isOk = true;
        switch (requestCode) {
            case PARAMS_CODE:
                for (int i : grantResults) {
                    if (isOk && i == PackageManager.PERMISSION_GRANTED) {
                        isOk = true;
                    } else {
                        isOk = false;
                    }
                }
                break;
            default:
                isOk = false;
                break;
        }
        if (isOk) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                }
            }, 2000);

        } else {
            // The toast appears only when the system reports that a rationale should be shown,
            // such as after an earlier refusal without never-ask-again. The API 23 check is needed
            // because that method does not exist before it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                android.widget.Toast.makeText(this, "You have to give permission to use this feature. Thanks!!!", android.widget.Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true only if every listed permission, here just write storage, is granted; the first
     * refusal sets false and ends the loop.
     */
    public boolean hasPermissions() {
        boolean isOk = false;
        String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String i : perms) {
            if (checkCallingOrSelfPermission(i) == PackageManager.PERMISSION_GRANTED) {
                isOk = true;
            } else {
                isOk = false;
                break;
            }
        }
        return isOk;
    }
    private void requestPermis() {
        String[] params = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Below API 23 there are no runtime requests and permissions come with install, so nothing
        // is asked.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
            requestPermissions(params,PARAMS_CODE);
        }
    }
    public void loadBanner(){
        // The banner view must be in this layout; it loads a default ad request.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is destroyed to free its resources. The interstitial's listener is removed
        // through the wrapper so the ad no longer points back at this activity through adListener.
        if(mAdView!=null){
            mAdView.destroy();
        }
        if(mInterstitialAd!=null){
            interstitialListner.Remove();
            interstitialListner = null;
            mInterstitialAd = null;
            adListener = null;
        }
    }

    public void loadInterstitial(){
        // A new interstitial is created on each call and starts loading right away; the listener
        // attached below shows it once it has loaded.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The null check keeps one listener for the activity's lifetime; only the first call
        // creates it.
        if(adListener==null) {
            adListener = new com.google.android.gms.ads.AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Checks again that the field is set and the ad is ready before showing it.
                    if(mInterstitialAd!=null && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            };
        }
        mInterstitialAd.setAdListener(adListener);
    }


}
