/*
 * Lets the user pick a photo by camera or gallery and hands it to MainActivity. onCreate loads a
 * native ad and asks for storage and camera permissions when any of them is missing. It also makes
 * this activity the click listener of both buttons. onClick starts the matching picker with its
 * own request code, and onActivityResult tells the two results apart by that code before building
 * the intent for MainActivity.
 */
package com.alderia.man.photo_editor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

public class Select_Photo extends Activity implements View.OnClickListener {
    /**
     * The two request codes differ so that onActivityResult can tell the camera result from the
     * gallery result.
     */
    private static int captureRequestCode = 2;
    private static int galleryRequestCode = 1;
    ImageView cameraButton;
    ImageView galleryButton;
    Intent resultIntent;

    private void launchCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), captureRequestCode);
    }

    /**
     * Returns true without checking below API 23 or when context or permissions is null; otherwise
     * false at the first permission whose check is non-zero.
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

    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), galleryRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The null check skips this branch when no intent came back, as with a cancelled capture.
        if (requestCode == captureRequestCode && intent != null) {
            // Without an output uri on the capture intent, the camera returns only a small
            // thumbnail Bitmap in the "data" extra.
            Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
            this.resultIntent = new Intent(this, MainActivity.class);
            // The camera path puts a Bitmap under "bitmap", while the gallery path puts a file
            // path String, or the uri where it has none, under the same key.
            this.resultIntent.putExtra("bitmap", bitmap);
            startActivity(this.resultIntent);
        }
        if (requestCode == galleryRequestCode && intent != null) {
            Uri data = intent.getData();
            // Asks the media provider for the DATA column, the image's file path.
            String[] projection = new String[]{MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(data, projection, null, null, null);
            // Only the first row is read.
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            // getColumnIndex returns -1 when the provider has no DATA column, which leads to the
            // uri fallback below.
            String path = columnIndex < 0 ? null : cursor.getString(columnIndex);
            cursor.close();
            Log.d("gallery", String.valueOf(path));
            this.resultIntent = new Intent(this, MainActivity.class);
            if (path == null) {
                this.resultIntent.putExtra("bitmap", data);
            } else {
                this.resultIntent.putExtra("bitmap", path);
            }
            startActivity(this.resultIntent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Clicks on any view other than the two buttons are ignored.
        int id = view.getId();
        if (id != R.id.camera_btn) {
            if (id == R.id.gall_btn) {
                openGallery();
            }
        } else {
            launchCamera();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select__photo);
        ((NativeExpressAdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        // All three permissions are requested in one call whenever any one of them is missing.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
        this.cameraButton = findViewById(R.id.camera_btn);
        this.galleryButton = findViewById(R.id.gall_btn);
        this.cameraButton.setOnClickListener(this);
        this.galleryButton.setOnClickListener(this);
        MobileAds.initialize(this, getString(R.string.app_id));
    }
}
