/*
 * The app's main screen: it sets up the toolbar, the drawer toggle and a Retrofit client, then
 * asks the movie API for an empty term so the newest movies show first. The search field's search
 * key calls load again with searched set to true. Each reply is turned row by row into Global_Pojo
 * objects by flatten and put in a new adapter on the list. Any exception while reading the reply
 * ends in the same toast as a network failure. The drawer's buttons are tied to the annotated
 * methods by ButterKnife.bind, which is why onCreate calls it before the drawer is used.
 */
package com.belrobex.yifytorrent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belrobex.yifytorrent.Adapter.Adapt;
import com.belrobex.yifytorrent.Adapter.SearchAdapter;
import com.belrobex.yifytorrent.Interface.Global_Interface;
import com.belrobex.yifytorrent.Pojo.Global_Pojo.Global_Pojo;
import com.belrobex.yifytorrent.Pojo.feed;
import com.belrobex.yifytorrent.Pojo.movies;
import com.belrobex.yifytorrent.Pojo.torrents;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The main screen: the newest movies on start, search results from the search field, and the
 * drawer's actions.
 */
public class Launcher extends AppCompatActivity {
    /**
     * Sent as the limit parameter with every request, so a search shows at most 20 movies (the
     * query ends in limit=20).
     */
    private static final int LIMIT = 20;
    /**
     * Only this field is filled by ButterKnife; the other views are looked up with findViewById in
     * onCreate.
     */
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle actionBarDrawerToggle;
    RecyclerView recyclerView;
    EditText search;
    Global_Interface global_interface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // Must follow setContentView, because binding looks views up in the inflated layout, and
        // must precede setSupportActionBar, which needs toolbar to be set.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer);
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Makes the toolbar's drawer icon match the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Retrofit rejects a base URL that does not end in a slash, so api_url must end with one;
        // Gson maps the JSON keys onto the Pojo fields by name.
        global_interface = new Retrofit.Builder()
                .baseUrl(getString(R.string.api_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Global_Interface.class);
        search = findViewById(R.id.search);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for any other editor action leaves that action to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Retrofit encodes the term in the query, so "big buck" goes out as
                    // query_term=big%20buck.
                    load(v.getText().toString(), true);
                    return true;
                }
                return false;
            }
        });
        // The empty term asks the server for its newest list, shown through Adapt; the request is
        // sent as query_term= with nothing after the equals sign.
        load("", false);
    }

    /**
     * Asks the API for term; the newest list shows through Adapt, search results through
     * SearchAdapter.
     */
    private void load(String term, final boolean searched) {
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they may touch recyclerView. Earlier calls are not
        // cancelled, so whichever reply arrives last sets the adapter.
        global_interface.search(term, LIMIT).enqueue(new Callback<feed>() {
            @Override
            public void onResponse(Call<feed> call, Response<feed> response) {
                // For a non-2xx status Retrofit gives a null body, so a 500 reply throws here and
                // lands in the catch. The same happens when data or movies is missing.
                try {
                    ArrayList<Global_Pojo> list = new ArrayList<>();
                    for (movies m : response.body().data.movies) {
                        list.add(flatten(m));
                    }
                    // A new adapter replaces the old one each time; nothing is appended to the
                    // earlier list.
                    recyclerView.setAdapter(searched ? new SearchAdapter(Launcher.this, list) : new Adapt(Launcher.this, list));
                } catch (Exception e) {
                    // Sends parse errors through the same path as network errors, so both show one
                    // toast.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<feed> call, Throwable t) {
                Toast.makeText(Launcher.this, "Server Error. Again open app. Thanks!!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One row per movie; each torrent fills the fields of its quality, and a quality the movie
     * lacks stays null.
     */
    static Global_Pojo flatten(movies m) {
        Global_Pojo p = new Global_Pojo();
        p.setTitle(m.getTitle());
        p.setTitle_long(m.getTitle_long());
        p.setRating(m.getRating());
        p.setLarge_cover_image(m.getLarge_cover_image());
        p.setMedium_cover_image(m.getMedium_cover_image());
        p.setSmall_cover_image(m.getSmall_cover_image());
        // A movie without torrents still becomes a row, with every quality field left null.
        if (m.getTorrents() != null) {
            for (torrents t : m.getTorrents()) {
                // The title is URL-encoded after dn=, so the title Big Buck with hash BBB ends in
                // btih:BBB&dn=Big%20Buck.
                String mag = "magnet:?xt=urn:btih:" + t.getHash() + "&dn=" + Uri.encode(m.getTitle());
                // Matching is exact and case-sensitive, and a null quality matches nothing. Any
                // other quality, such as 2160p, is dropped. If two torrents share a quality, the
                // later one overwrites the earlier.
                if ("720p".equals(t.getQuality())) {
                    p.setQuality720(t.getQuality());
                    p.setUrl720(t.getUrl());
                    p.setMag720(mag);
                    p.setSize720(t.getSize());
                } else if ("1080p".equals(t.getQuality())) {
                    p.setQuality1080(t.getQuality());
                    p.setUrl1080(t.getUrl());
                    p.setMag1080(mag);
                    p.setSize1080(t.getSize());
                } else if ("3D".equals(t.getQuality())) {
                    p.setQuality3D(t.getQuality());
                    p.setUrl3D(t.getUrl());
                    p.setMag3D(mag);
                    p.setSize3D(t.getSize());
                }
            }
        }
        return p;
    }

    @OnClick(R.id.one)
    void home() {
        // Closes the drawer and reloads the newest list; that load installs Adapt again in place
        // of any search results.
        drawerLayout.closeDrawer(GravityCompat.START);
        load("", false);
    }

    @OnClick(R.id.two)
    void rate() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    @OnClick(R.id.three)
    void privacy() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_url))));
    }

    @OnClick(R.id.four)
    void share() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        // The shared text is the store page for this package, so in the debug build it ends in
        // id=com.belrobex.yifytorrent.
        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        // The chooser wraps the send intent, so the intent that is started carries it as
        // EXTRA_INTENT.
        startActivity(Intent.createChooser(i, "Share via"));
    }

    @OnClick(R.id.six)
    void exit() {
        // Ends this activity only; Android then shows whatever is below it in the task.
        finish();
    }
}
