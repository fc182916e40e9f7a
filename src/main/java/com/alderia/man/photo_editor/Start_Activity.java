/*
 * Start screen. onCreate loads a native banner, asks for permissions when any is missing, starts
 * the ads SDK and preloads an interstitial. start() shows the interstitial if it has loaded,
 * opening Select_Photo after it closes, and otherwise opens Select_Photo at once. more() opens the
 * publisher's store page. The pause, resume and destroy overrides pass those lifecycle changes on
 * to the banner.
 */
package com.alderia.man.photo_editor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

public class Start_Activity extends Activity {
    NativeExpressAdView adView;
    /**
     * Loaded only once, from onCreate; nothing in this class loads another after it is shown.
     */
    InterstitialAd interstitialAd;

    private void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_key));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same rule as Select_Photo.hasPermissions: true below API 23 or for null arguments, and false
     * at the first permission not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void more(View view) {
        // Opens the page with any app that handles ACTION_VIEW; if none is installed,
        // startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Publisher&hl=en")));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start_);
        this.adView = findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        // INTERNET, ACCESS_NETWORK_STATE and SET_WALLPAPER are normal permissions granted at
        // install, so any runtime prompt concerns only the two storage permissions.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET, Manifest.permission.SET_WALLPAPER};
        if (!hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
        MobileAds.initialize(this, getString(R.string.app_id));
        loadInterstitialAd();
    }

    @Override
    public void onDestroy() {
        // adView is null only if onCreate never reached its assignment.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    public void start(View view) {
        // isLoaded is false while the ad is still loading or has failed, and then the screen
        // changes at once.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
            // OpenSelectAfterAdListener opens Select_Photo from its onAdClosed() callback, so the
            // screen change waits for the ad.
            this.interstitialAd.setAdListener(new OpenSelectAfterAdListener(this));
            // Returning here keeps the direct startActivity below from also running, which would
            // open Select_Photo twice.
            return;
        }
        startActivity(new Intent(this, Select_Photo.class));
    }
}
