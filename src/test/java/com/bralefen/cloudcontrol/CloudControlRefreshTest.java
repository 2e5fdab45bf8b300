/*
 * Opens the launcher with a phone model and hard-encode lists served in the config, waits for the
 * refresh to flag the model and download the cover, then opens a second launcher to show the
 * stored cover. waitUntil alternates idling the main looper with real sleeps, since part of the
 * work runs off the main looper.
 */
package com.bralefen.cloudcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bralefen.event.AppPrefs;
import com.bralefen.game.CoverActivity;
import com.bralefen.game.R;
import com.bralefen.network.HostSetting;
import com.bralefen.stub.backend.BackgroundRoutes;
import com.bralefen.stub.backend.ConfigRoutes;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

/** J18: the launcher's config refresh sets the model flags and fetches the cover the next splash shows. */
@RunWith(RobolectricTestRunner.class)
public class CloudControlRefreshTest {

    /**
     * Runs up to 250 rounds of idling plus 20 ms, about 5 seconds, then asserts the condition once
     * more so a timeout fails the test.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void refreshSetsModelFlagsAndDownloadsTheCover() throws Exception {
        // "Pixel 9" matches the white-list pattern "Pixel*" and not the black-list entry "Nexus
        // 5", so only the white flag should be set.
        ShadowBuild.setModel("Pixel 9");
        String host = System.getProperty(HostSetting.PROPERTY);
        BackgroundRoutes.putCover(host);
        ConfigRoutes.put("white_list_hard_encode", "Pixel*,SM-G9300");
        ConfigRoutes.put("black_list_hard_encode", "Nexus 5");
        File cover = new File(CoverManager.getCoverPath());
        // Deleting the cover first means a non-zero length proves a fresh download.
        cover.delete();

        // the launcher's deferred start (message 1) runs the config refresh
        Robolectric.buildActivity(CoverActivity.class).setup();
        // 600 ms of Robolectric clock time lets the deferred start message run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        waitUntil(() -> CloudControlFlags.isWhiteHardEncode() && cover.length() > 0);
        assertFalse(CloudControlFlags.isBlackHardEncode());
        assertEquals("http://" + host + "/cover/page", AppPrefs.getString("cover_point_url"));
        assertEquals("Pixel*,SM-G9300", ControlManager.getInstance().getInfo("white_list_hard_encode").value);

        CoverActivity next = Robolectric.buildActivity(CoverActivity.class).setup().get();
        ImageView shown = next.findViewById(R.id.cover_bg_imageview);
        // The cover that BackgroundRoutes serves is expected to decode as an 8-pixel-wide bitmap.
        assertEquals(8, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }
}
