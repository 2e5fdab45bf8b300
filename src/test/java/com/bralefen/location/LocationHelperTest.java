package com.bralefen.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J20: a wifi scan is located by the network locator and the place lands in LocationCache. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    @Test
    public void scannedAccessPointGivesThePlace() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ScanResult ap = new ScanResult();
        ap.BSSID = "a4:b1:c2:d3:e4:f5";
        ap.SSID = "office";
        ap.level = -55;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(ap));

        new LocationHelper(app).start();

        for (int i = 0; i < 250 && LocationCache.getCity().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("北京市", LocationCache.getCity());
        assertEquals("东城区", LocationCache.getDistrict());
        assertEquals("东长安街1号", LocationCache.getLoc());
        assertEquals(39.9087, LocationCache.getLatitude(), 1e-6);
    }
}
