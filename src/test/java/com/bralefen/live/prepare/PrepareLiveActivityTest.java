package com.bralefen.live.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;

import com.bralefen.capture.CaptureActivity;
import com.bralefen.game.R;
import com.bralefen.imagepicker.gallery.GalleryActivity;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.stub.backend.LiveRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

/** J12: preparing a live from the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrepareLiveActivityTest {

    @Test
    public void goesLiveWithTheChosenValuesAndTheCompressedUploadedCover() throws Exception {
        BackendState.Account account = LiveFlow.login();
        PrepareLiveActivity prepare = LiveFlow.openPrepare();
        LiveFlow.chooseTitleGameQuality(prepare);

        File photo = noisyPhoto(prepare);
        prepare.findViewById(R.id.prepare_avatar).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(prepare).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        shadowOf(prepare).receiveResult(gallery.intent, Activity.RESULT_OK, picked(photo));
        LiveFlow.await(() -> !LiveRoutes.images.isEmpty());
        byte[] stored = LiveRoutes.images.values().iterator().next();
        assertTrue("compressed before upload", stored.length < photo.length());
        assertEquals("image/jpeg", decodedType(stored));

        prepare.findViewById(R.id.begin_live_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent live = shadowOf(prepare).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("王者上分直播", live.getStringExtra("CONTENTS"));
        assertEquals("和平精英", live.getStringExtra("selected_game"));
        assertTrue(live.getBooleanExtra("ISLAND", false));
        assertEquals(1, live.getIntExtra("VIDEO_CLARITY", 0));
        assertEquals("usign-" + account.uid, live.getStringExtra("USIGN"));
        assertTrue(live.getStringExtra("SN").length() > 0);
        assertTrue(live.getStringExtra("header_url").matches("http://127\\.0\\.0\\.1:\\d+/image/view\\?id=\\d+"));
        assertTrue(prepare.isFinishing());
    }

    @Test
    public void beginWithoutAGameAsksForOne() {
        LiveFlow.login();
        PrepareLiveActivity prepare = LiveFlow.openPrepare();
        LiveFlow.setTitle(prepare, "王者上分直播");
        prepare.findViewById(R.id.begin_live_view).performClick();
        assertEquals("请选择游戏", LiveFlow.toastText());
        assertNull(shadowOf(prepare).getNextStartedActivity());
    }

    /** A picture of noise, far over the 300 KB that skip compression. */
    private static File noisyPhoto(Activity activity) throws Exception {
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
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return options.outMimeType;
    }
}
