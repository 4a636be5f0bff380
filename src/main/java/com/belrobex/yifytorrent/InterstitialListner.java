package com.belrobex.yifytorrent;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

public class InterstitialListner extends Activity {


    private InterstitialAd interstitialListner = null;
    public InterstitialListner(InterstitialAd interstitialad) {
        this.interstitialListner = interstitialad;

    }

    /**
     * Detaches the ad's listener, then drops the ad; a second call would dereference null.
     */
    public void Remove(){
        interstitialListner.setAdListener(null);
        interstitialListner = null;
    }
}
