/*
 * Walks the screens before the editor: splash to start screen, start screen to photo selection or
 * the store page, and photo selection to MainActivity with a camera bitmap, a gallery path or a
 * uri. Each test builds one screen, clicks it or feeds it a result, then reads the started intents
 * from its shadow.
 */
package com.alderia.man.photo_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk the
        // started activities in order, and null means none is left.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static View button(Start_Activity start, int index) {
        // Reaches into the first child of the content view; in these tests index 0 opens photo
        // selection and index 1 the store page.
        return ((ViewGroup) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void splashOpensStartScreenAfterItsPauseAndFinishes() throws Exception {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        assertNull(next(splash));
        // awaitNext polls up to 200 times with 50 ms sleeps, so the splash's pause must stay under
        // about 10 seconds.
        assertEquals(new ComponentName(splash, Start_Activity.class), LaunchApp.awaitNext(splash).getComponent());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startButtonOpensSelectPhotoAfterTheLoadedAdElseAtOnce() {
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        shadowOf(start).getNextStartedActivity(); // the permission request
        // Idling runs the posted interstitial load, so the first tap finds an ad to show.
        shadowOf(Looper.getMainLooper()).idle();
        button(start, 0).performClick();
        assertNull(next(start));
        shadowOf(Looper.getMainLooper()).idle();
        // The next screen appears only after idling lets the shown ad close.
        assertEquals(Select_Photo.class.getName(), next(start));
        // The shown ad is spent and the start screen loads no other.
        button(start, 0).performClick();
        assertEquals(Select_Photo.class.getName(), next(start));
    }

    @Test
    public void moreButtonOpensTheStorePageAndBackFinishes() {
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        button(start, 1).performClick();
        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }

    @Test
    public void selectPhotoAsksForPermissionsAndOpensTheEditorWithTheCameraPicture() {
        Select_Photo select = Robolectric.buildActivity(Select_Photo.class).setup().get();
        // The camera permission must be third in the requested array, at index 2.
        assertEquals("android.permission.CAMERA", shadowOf(select).getLastRequestedPermission().requestedPermissions[2]);
        select.findViewById(R.id.camera_btn).performClick();
        Intent capture = shadowOf(select).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap picture = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // The camera result carries its picture under "data"; the editor intent must hold that
        // same object under "bitmap".
        shadowOf(select).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        Intent editor = shadowOf(select).getNextStartedActivity();
        assertEquals(new ComponentName(select, MainActivity.class), editor.getComponent());
        assertSame(picture, editor.getExtras().get("bitmap"));
    }

    @Test
    public void galleryPickOpensTheEditorWithItsPathElseItsUri() {
        Select_Photo select = Robolectric.buildActivity(Select_Photo.class).setup().get();
        select.findViewById(R.id.gall_btn).performClick();
        Intent pick = shadowOf(select).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.jpg");
        // Inserting a row named picked.jpg yields a uri; the editor must then get an absolute path
        // in a Pictures folder, starting with picked and ending .jpg.
        Uri picked = select.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = shadowOf(select).getNextStartedActivity();
        assertEquals(new ComponentName(select, MainActivity.class), editor.getComponent());
        assertTrue(editor.getStringExtra("bitmap").matches("/.*/Pictures/picked.*\\.jpg"));
        Uri cloud = Uri.parse("content://cloud.photos/1");
        // With an empty cursor for this uri no path can be read, so the uri itself must travel as
        // the "bitmap" extra.
        shadowOf(select.getContentResolver()).setCursor(cloud, new RoboCursor());
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(cloud));
        assertEquals(cloud, shadowOf(select).getNextStartedActivity().getExtras().get("bitmap"));
    }
}
