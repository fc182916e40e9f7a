package com.alderia.man.photo_editor;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

class SaveAfterAdListener extends AdListener {
    final MainActivity activity;

    SaveAfterAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * When the ad closes: counts the save, stores the current drawing, then loads a fresh
     * interstitial for the next save.
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        this.activity.savedCount++;
        this.activity.saveBitmap(this.activity.getDrawingBitmap());
        Toast.makeText(this.activity, "Picture saved to directory Beard Editor!", Toast.LENGTH_LONG).show();
        this.activity.loadInterstitial();
    }
}
