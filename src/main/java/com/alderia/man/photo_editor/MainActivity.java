/*
 * Shows the photo passed in the intent, offers three overlay entries in a horizontal list, and
 * hands touches on the design image to a MatrixTouchListener. Done and back both go through
 * showInterstitialThen, whose listener runs when a loaded interstitial closes, or straight away if
 * none is loaded. getDrawingBitmap snapshots the drawing layout, and saveBitmap writes a bitmap as
 * a JPEG on external storage. onCreate must run first, since it finds the views and loads the
 * interstitial that the other methods use.
 */
package com.alderia.man.photo_editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * The editor: lays a menu item's picture over the photo from the extra "bitmap", and saves both.
 */
public class MainActivity extends Activity {
    NativeExpressAdView adView;
    Animation animation;
    ImageView designImage;
    Button doneButton;
    InterstitialAd interstitialAd;
    float[] startPointers;
    PointF midPoint = new PointF();
    float startAngle;
    Matrix overlayMatrix = new Matrix();
    RecyclerView recyclerView;
    float rotationAngle;
    int savedCount;
    float startSpacing;
    PointF startPoint = new PointF();
    int touchMode;
    Matrix transformMatrix = new Matrix();

    /**
     * Binds each ImageEntry to an inflated menu_item row: the drawable goes into itemImage, the
     * label into itemLabel, and a click listener is set for that row's position.
     */
    static class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final MainActivity activity;
        final List<ImageEntry> items;

        MenuAdapter(MainActivity mainActivity, List<ImageEntry> items) {
            this.activity = mainActivity;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty subclass; attachToRoot is false
            // because the RecyclerView adds the row itself, while the parent still supplies layout
            // params.
            return new RecyclerView.ViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.menu_item, viewGroup, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageEntry entry = this.items.get(position);
            ((ImageView) holder.itemView.findViewById(R.id.itemImage)).setImageResource(entry.resourceId);
            ((TextView) holder.itemView.findViewById(R.id.itemLabel)).setText(entry.label);
            // A new listener is made on each bind, so a recycled row carries the position it now
            // shows, not the one it was built for.
            holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }
    }

    public void done(View view) {
        showInterstitialThen(new SaveAfterAdListener(this));
    }

    /**
     * Must run after layout: the bitmap takes the layout's current size, and Bitmap.createBitmap
     * throws IllegalArgumentException when the width or height is zero.
     */
    Bitmap getDrawingBitmap() {
        View drawingLayout = findViewById(R.id.drawingLayout);
        Bitmap bitmap = Bitmap.createBitmap(drawingLayout.getWidth(), drawingLayout.getHeight(), Bitmap.Config.ARGB_8888);
        // draw() paints the layout with all its children, so the photo and the overlay land in one
        // bitmap.
        drawingLayout.draw(new Canvas(bitmap));
        return bitmap;
    }

    void loadInterstitial() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_key));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        showInterstitialThen(new SelectAfterAdListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.adView = findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        // The camera hands over a Bitmap, the gallery a file path, or its uri where it has none.
        Object photo = getIntent().getExtras().get("bitmap");
        ImageView photoView = findViewById(R.id.photo);
        // A uri is read through the content resolver, and try-with-resources closes the stream; an
        // IOException is only printed, which leaves the photo view without a bitmap.
        if (photo instanceof Uri) {
            try (InputStream in = getContentResolver().openInputStream((Uri) photo)) {
                photoView.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Any other value must be a String file path, or the cast throws; decodeFile returns
            // null for a file it cannot read or decode, which leaves the view empty.
            photoView.setImageBitmap(photo instanceof Bitmap ? (Bitmap) photo : BitmapFactory.decodeFile((String) photo));
        }
        this.designImage = findViewById(R.id.designImage);
        this.designImage.setOnTouchListener(new MatrixTouchListener(this));
        this.doneButton = findViewById(R.id.doneButton);
        this.animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // List order fixes the positions the click listener receives: 0 Brown, 1 Black, 2 Red.
        this.recyclerView.setAdapter(new MenuAdapter(this, Arrays.asList(new ImageEntry(R.drawable.overlay_brown, "Brown"), new ImageEntry(R.drawable.overlay_black, "Black"), new ImageEntry(R.drawable.overlay_red, "Red"))));
        MobileAds.initialize(this, getString(R.string.app_id));
        loadInterstitial();
    }

    void reloadAdForItem(int position) {
        this.adView.loadAd(new AdRequest.Builder().build());
    }

    void saveBitmap(Bitmap bitmap) {
        // If the folder cannot be made, createTempFile throws IOException, which the catch below
        // prints.
        File directory = new File(Environment.getExternalStorageDirectory(), "Beard Editor");
        directory.mkdirs();
        // createTempFile puts a random part between "Image-" and ".jpg", so each save makes a new
        // file and never overwrites an earlier one.
        try (FileOutputStream out = new FileOutputStream(File.createTempFile("Image-", ".jpg", directory))) {
            // JPEG at quality 90 is lossy, so saved pixels come close to the drawn colours without
            // matching them exactly.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // The failure is only printed; the caller cannot tell that nothing was saved.
            e.printStackTrace();
        }
    }

    // With an interstitial loaded, the listener runs when it closes; without one, at once.
    private void showInterstitialThen(AdListener adListener) {
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
            this.interstitialAd.setAdListener(adListener);
            return;
        }
        adListener.onAdClosed();
    }
}
