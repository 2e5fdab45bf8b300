/*
 * Tests the prepare-live screen opened from home, with LiveFlow doing the login, the opening and
 * the title, game and quality choices. The first test returns a generated cover from the gallery
 * and waits for LiveRoutes to hold an uploaded image. It checks that image is smaller and JPEG,
 * then taps begin and checks the extras of the CaptureActivity intent. The second test drives
 * GalleryActivity's camera tile against a camera activity registered in the package manager, and
 * the third checks that begin without a game only shows a toast. NATIVE graphics mode lets
 * Bitmap.compress and BitmapFactory work on real image data.
 */
package com.bralefen.live.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.bralefen.capture.CaptureActivity;
import com.bralefen.game.R;
import com.bralefen.imagepicker.gallery.GalleryActivity;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.stub.backend.LiveRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

/** J12: preparing a live from the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrepareLiveActivityTest {

    @Test
    public void goesLiveWithTheChosenValuesAndTheCompressedUploadedCover() throws Exception {
        // The account is kept to compare the USIGN extra with the "usign-" + uid value LiveFlow
        // stored.
        BackendState.Account account = LiveFlow.login();
        PrepareLiveActivity prepare = LiveFlow.openPrepare();
        LiveFlow.chooseTitleGameQuality(prepare);

        File photo = noisyPhoto(prepare);
        prepare.findViewById(R.id.prepare_avatar).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(prepare).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // picked() builds the same extras shape the gallery returns: a "pics" bundle holding a
        // "pics_array" list of paths.
        shadowOf(prepare).receiveResult(gallery.intent, Activity.RESULT_OK, picked(photo));
        // The upload finishes off the main thread; await polls for up to 10 s while idling the
        // main looper.
        LiveFlow.await(() -> !LiveRoutes.images.isEmpty());
        byte[] stored = LiveRoutes.images.values().iterator().next();
        // Random noise barely shrinks as PNG, so a smaller stored payload shows the cover was
        // re-encoded before upload.
        assertTrue("compressed before upload", stored.length < photo.length());
        assertEquals("image/jpeg", decodedType(stored));

        prepare.findViewById(R.id.begin_live_view).performClick();
        // Idling runs the work begin posts before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent live = shadowOf(prepare).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("王者上分直播", live.getStringExtra("CONTENTS"));
        // LiveFlow chose row 1 of its game list, whose orientation is true, so ISLAND is expected
        // true.
        assertEquals("和平精英", live.getStringExtra("selected_game"));
        assertTrue(live.getBooleanExtra("ISLAND", false));
        // The standard quality LiveFlow picked is expected to arrive as clarity 1.
        assertEquals(1, live.getIntExtra("VIDEO_CLARITY", 0));
        assertEquals("usign-" + account.uid, live.getStringExtra("USIGN"));
        assertTrue(live.getStringExtra("SN").length() > 0);
        // header_url must point at the local server's image view with a numeric id, that is, the
        // uploaded cover's address.
        assertTrue(live.getStringExtra("header_url").matches("http://127\\.0\\.0\\.1:\\d+/image/view\\?id=\\d+"));
        assertTrue(prepare.isFinishing());
    }

    /** The gallery's camera tile gives the camera a content uri, since a file one may not leave the app. */
    @Test
    public void cameraTileReturnsThePhotoTheCameraWrote() throws Exception {
        LiveFlow.login();
        PrepareLiveActivity prepare = LiveFlow.openPrepare();
        prepare.findViewById(R.id.prepare_avatar).performClick();
        Intent toGallery = shadowOf(prepare).getNextStartedActivityForResult().intent;
        // Robolectric's package manager resolves no camera by default, so an activity with
        // ACTION_IMAGE_CAPTURE and the DEFAULT category, which implicit starts require, is
        // registered for the tile to find.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(prepare.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(prepare.getPackageManager()).addIntentFilterForActivity(camera, capture);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, toGallery).setup().get();
        GridView grid = gallery.findViewById(R.id.gallery_grid);
        // Position 0 of the grid is the camera tile.
        grid.performItemClick(null, 0, 0);

        ShadowActivity.IntentForResult shot = shadowOf(gallery).getNextStartedActivityForResult();
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // Three bytes are written through the content uri as a camera would; the gallery's
        // returned path must then hold exactly those 3 bytes, proving the uri maps to that file.
        try (OutputStream out = gallery.getContentResolver().openOutputStream(output)) {
            out.write(new byte[] {1, 2, 3});
        }
        // The camera result carries no data intent, so the gallery must rely on the uri it handed
        // out.
        shadowOf(gallery).receiveResult(shot.intent, Activity.RESULT_OK, null);
        Bundle pics = shadowOf(gallery).getResultIntent().getBundleExtra("pics");
        assertEquals(3, new File(((ArrayList<?>) pics.getSerializable("pics_array")).get(0).toString()).length());
    }

    @Test
    public void beginWithoutAGameAsksForOne() {
        LiveFlow.login();
        PrepareLiveActivity prepare = LiveFlow.openPrepare();
        LiveFlow.setTitle(prepare, "王者上分直播");
        prepare.findViewById(R.id.begin_live_view).performClick();
        assertEquals("请选择游戏", LiveFlow.toastText());
        // A missing game must stop the start of any activity.
        assertNull(shadowOf(prepare).getNextStartedActivity());
    }

    /** A picture of noise, far over the 300 KB that skip compression. */
    private static File noisyPhoto(Activity activity) throws Exception {
        // 800 × 800 = 640000 pixels of random RGB with alpha forced opaque; the fixed seed 7 makes
        // the file the same on every run.
        int[] pixels = new int[800 * 800];
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        File file = new File(activity.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 800, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Intent picked(File photo) {
        ArrayList<String> pics = new ArrayList<>();
        pics.add(photo.getPath());
        Bundle bundle = new Bundle();
        bundle.putSerializable("pics_array", pics);
        return new Intent().putExtra("pics", bundle);
    }

    private static String decodedType(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With only the bounds decoded, outMimeType reports the format without decoding any
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return options.outMimeType;
    }
}
