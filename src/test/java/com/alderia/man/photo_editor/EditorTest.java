/*
 * Drives MainActivity under Robolectric with real bitmaps and touch events. open() starts the
 * editor from a photo extra and idles the main looper, so posted work such as the interstitial
 * load has run before a test acts. The interstitial here closes one main-looper turn after show(),
 * so the done and back tests idle the looper again to let its listener run.
 */
package com.alderia.man.photo_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static MainActivity open(Object photo) {
        // Bitmap and Uri are Parcelable and go in through that overload; anything else is taken to
        // be a String path.
        Intent intent = photo instanceof Parcelable ? new Intent().putExtra("bitmap", (Parcelable) photo) : new Intent().putExtra("bitmap", (String) photo);
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    static Bitmap shownPhoto(MainActivity editor) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.photo)).getDrawable()).getBitmap();
    }

    @Test
    public void showsTheCameraBitmapOrTheGalleryFile() throws Exception {
        Bitmap camera = solid(7, 5, Color.BLUE);
        // The camera case must show the very Bitmap object put in the extra, not a copy.
        assertSame(camera, shownPhoto(open(camera)));
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(9, 4, Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 9 by 4 green PNG must come back green at (3, 2) when given as a path, and 9 wide when
        // given as a file uri.
        Bitmap fromFile = shownPhoto(open(file.getPath()));
        assertEquals(Color.GREEN, fromFile.getPixel(3, 2));
        assertEquals(9, ((ImageView) open(Uri.fromFile(file)).findViewById(R.id.photo)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void tappingAMenuEntryShowsItsPictureAsTheOverlay() {
        MainActivity editor = open(solid(7, 5, Color.BLUE));
        ViewGroup menu = editor.recyclerView;
        assertEquals(3, menu.getChildCount());
        assertEquals("Red", ((TextView) menu.getChildAt(2).findViewById(R.id.itemLabel)).getText().toString());
        menu.getChildAt(2).performClick();
        assertTrue(editor.designImage.isShown());
        // Clicking shows the design image with the red overlay drawable and starts, on the done
        // button, the fade-in loaded in onCreate.
        assertEquals(Color.rgb(211, 47, 47), ((BitmapDrawable) editor.designImage.getDrawable()).getBitmap().getPixel(32, 32));
        assertSame(editor.animation, editor.doneButton.getAnimation());
    }

    static MotionEvent touch(int action, float... xy) {
        // Each pair of numbers becomes one pointer, so two numbers give one finger and four give
        // two; ids 0 and 1 cover either count.
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < coords.length; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, coords.length, new int[]{0, 1}, coords, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void dragMovesTheOverlayAndTwoFingersScaleAndTurnIt() {
        MainActivity editor = open(solid(7, 5, Color.BLUE));
        editor.recyclerView.getChildAt(0).performClick();
        float[] values = new float[9];
        editor.designImage.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        editor.designImage.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 150));
        editor.designImage.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 130, 150));
        editor.designImage.getImageMatrix().getValues(values);
        // A drag from (100, 100) to (130, 150) moves the overlay by 130 - 100 = 30 and 150 - 100 =
        // 50.
        assertEquals(30, values[Matrix.MTRANS_X], 0.01);
        assertEquals(50, values[Matrix.MTRANS_Y], 0.01);

        // Spacing 100 to 200 and the line between the fingers from 0 to 90 degrees.
        editor.designImage.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 100));
        // The action carries pointer index 1 in its index bits, marking the second finger as the
        // one going down.
        editor.designImage.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 100, 100, 100));
        editor.designImage.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 250, 150, 50));
        editor.designImage.getImageMatrix().getValues(values);
        // Scale 2 with a 90 degree turn gives cos 90 × 2 = 0 on the diagonal and ±sin 90 × 2 = ±2
        // off it, so MSCALE_X is 0, MSKEW_Y is 2 and MSKEW_X is -2.
        assertEquals(0, values[Matrix.MSCALE_X], 0.01);
        assertEquals(2, values[Matrix.MSKEW_Y], 0.01);
        assertEquals(-2, values[Matrix.MSKEW_X], 0.01);
    }

    @Test
    public void doneSavesThePhotoWithItsOverlayAfterTheAdElseAtOnce() {
        // A photo of its view's own size is drawn untransformed, which is all the host's canvas does.
        View photo = open(solid(1, 1, Color.BLUE)).findViewById(R.id.photo);
        MainActivity editor = open(solid(photo.getWidth(), photo.getHeight(), Color.BLUE));
        File directory = new File(Environment.getExternalStorageDirectory(), "Beard Editor");
        // Index 2 lays the red overlay over the blue photo.
        editor.recyclerView.getChildAt(2).performClick();
        editor.doneButton.performClick();
        // The first tap shows the loaded ad and defers the save, so the folder does not exist yet.
        assertFalse(directory.exists());
        // The ad is spent, so a second tap saves at once; the first saves when the ad closes.
        editor.doneButton.performClick();
        assertEquals(1, directory.list().length);
        // Idling lets the first ad close, which saves the second file, shows the toast and leaves
        // a fresh interstitial loaded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, directory.list().length);
        assertEquals("Picture saved to directory Beard Editor!", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.interstitialAd.isLoaded());

        Bitmap image = BitmapFactory.decodeFile(directory.listFiles()[0].getPath());
        // JPEG is lossy, so colours are checked by threshold: a red channel above 180 at the
        // overlay's pixel, and blue above 180 near the bottom-right corner.
        assertTrue(Color.red(image.getPixel(32, 32)) > 180);
        assertTrue(Color.blue(image.getPixel(image.getWidth() - 5, image.getHeight() - 5)) > 180);
    }

    @Test
    public void backOpensSelectPhotoAfterTheAd() {
        MainActivity editor = open(solid(7, 5, Color.BLUE));
        editor.onBackPressed();
        // Until the ad closes nothing is started and the editor keeps running; after idling,
        // Select_Photo is started and the editor finishes.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ComponentName(editor, Select_Photo.class), shadowOf(editor).getNextStartedActivity().getComponent());
        assertTrue(editor.isFinishing());
    }
}
