package com.alderia.man.photo_editor;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher screen; SplashThread opens Start_Activity after it.
 */
public class Splash_Activity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_);
        new SplashThread(this).start();
    }
}
