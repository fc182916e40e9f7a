/*
 * Ad listener that, once the ad closes, opens Select_Photo and finishes the MainActivity it was
 * built with, removing that screen from the back stack.
 */
package com.alderia.man.photo_editor;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class SelectAfterAdListener extends AdListener {
    final MainActivity activity;

    SelectAfterAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        this.activity.startActivity(new Intent(this.activity, Select_Photo.class));
        this.activity.finish();
    }
}
