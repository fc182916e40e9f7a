/*
 * Background thread that waits three seconds, then opens Start_Activity and finishes the splash
 * screen. The finally block makes this hand-off happen even if the sleep is interrupted.
 */
package com.alderia.man.photo_editor;

import android.content.Intent;

class SplashThread extends Thread {
    final Splash_Activity splashActivity;

    SplashThread(Splash_Activity splash_Activity) {
        this.splashActivity = splash_Activity;
    }

    @Override
    public void run() {
        try {
            sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            this.splashActivity.startActivity(new Intent(this.splashActivity, Start_Activity.class));
            this.splashActivity.finish();
        }
    }
}
