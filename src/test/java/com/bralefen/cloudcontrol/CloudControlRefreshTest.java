package com.bralefen.cloudcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralefen.event.AppPrefs;
import com.bralefen.network.HostSetting;
import com.bralefen.stub.backend.BackgroundRoutes;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

/** J18: the launcher's config refresh sets the model flags and fetches the splash cover. */
@RunWith(RobolectricTestRunner.class)
public class CloudControlRefreshTest {

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void refreshSetsModelFlagsAndDownloadsTheCover() throws Exception {
        ShadowBuild.setModel("Pixel 9");
        String host = System.getProperty(HostSetting.PROPERTY);
        BackgroundRoutes.putCover(host);
        File cover = new File(CoverManager.getCoverPath());
        cover.delete();

        ControlManager.getInstance().refreshAndPersist(ControlManager.parsers, false);

        waitUntil(() -> CloudControlFlags.isWhiteHardEncode() && cover.length() > 0);
        assertFalse(CloudControlFlags.isBlackHardEncode());
        assertEquals("http://" + host + "/cover/page", AppPrefs.getString("cover_point_url"));
        assertEquals("Pixel*,SM-G9300", ControlManager.getInstance().getInfo("white_list_hard_encode").value);
    }
}
