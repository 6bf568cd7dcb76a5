/*
 * Shows activity_we, then branches on connectivity. With no connected network, message 1 goes to
 * WeHandler at once. Otherwise a Facebook interstitial starts loading with WeInterstitialListener
 * attached. loadAdMobInterstitial starts a separate AdMob load reported to WeAdListener. The
 * Facebook ad is kept in a static field so destroyFacebookInterstitial can release it without an
 * instance.
 */
package org.norbefen.walk.music.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

import org.norbefen.walk.music.R;

public class WeActivity extends Activity {
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Static, so it outlives this activity instance until destroyFacebookInterstitial clears it.
     */
    static InterstitialAd facebookInterstitial;
    boolean interstitialLoaded = false;
    Handler handler;
    public WeActivity() {
        // The handler is created in the constructor, so it already exists when onCreate sends its
        // first message.
        this.handler = new WeHandler(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we);
        // Message 1 goes to WeHandler at once when no network reports CONNECTED; otherwise the ads
        // load and their listeners send it.
        if(isNetworkAvailable() == false)
            handler.sendEmptyMessage(1);
        else
            loadFacebookInterstitial();
    }
    private void loadFacebookInterstitial() {
        // Each call replaces the static ad with a new one tied to this activity and the
        // facebook_placement_id string.
        facebookInterstitial = new InterstitialAd(this, this.getString(R.string.facebook_placement_id));
        facebookInterstitial.setAdListener(new WeInterstitialListener(this));
        facebookInterstitial.loadAd();
    }
    // Check for active network connection
    public boolean isNetworkAvailable() {
        // Returns true at the first network whose state is CONNECTED. A null manager, a null or
        // empty array, or no connected entry all give false.
        boolean result = false;
        ConnectivityManager conManager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conManager != null) {
            NetworkInfo[] nInfos = conManager.getAllNetworkInfo();
            if (nInfos != null && nInfos.length > 0) {
                for (int i = 0; i < nInfos.length; ++i) {
                    if (nInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return result;
    }
    // Load AdMob interstitial
    public void loadAdMobInterstitial(){
        // Each call builds a fresh AdMob interstitial in the field. loadAd starts the request, and
        // WeAdListener receives the outcome.
        this.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        this.adMobInterstitial.setAdUnitId(this.getString(R.string.admob_interstitial_id));

        final AdRequest adRequest = new AdRequest.Builder().build();

        adMobInterstitial.setAdListener(new WeAdListener(this));

        adMobInterstitial.loadAd(adRequest);
    }
    public static void destroyFacebookInterstitial(){
        // A second call does nothing, because the field is set to null after destroy.
        if(WeActivity.facebookInterstitial != null){
            WeActivity.facebookInterstitial.destroy();
            WeActivity.facebookInterstitial = null;
        }
    }
}
