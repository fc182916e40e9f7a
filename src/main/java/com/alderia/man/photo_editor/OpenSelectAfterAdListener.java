/*
 * Ad listener that opens Select_Photo once the interstitial is closed, so moving on from
 * Start_Activity waits until the user dismisses the ad.
 */
package com.alderia.man.photo_editor;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class OpenSelectAfterAdListener extends AdListener {

    final Start_Activity activity;


    OpenSelectAfterAdListener(Start_Activity start_Activity) {
        this.activity = start_Activity;

    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        this.activity.startActivity(new Intent(this.activity, Select_Photo.class));
    }
}
