/*
 * Keeps an interstitial ad handed in at construction and, when Remove is called, clears that ad's
 * listener and drops its own reference.
 */
package com.belrobex.yifytorrent;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

public class InterstitialListner extends Activity {


    private InterstitialAd interstitialAd = null;
    public InterstitialListner(InterstitialAd interstitialad) {
        this.interstitialAd = interstitialad;

    }

    public void Remove(){
        interstitialAd.setAdListener(null);
        interstitialAd = null;
    }
}
