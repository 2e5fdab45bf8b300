/*
 * Checks that LocationHelper turns a Wi-Fi or cell scan into a place stored in LocationCache. Each
 * test registers a place for a key with BackgroundRoutes.hotspot and seeds Robolectric's
 * WifiManager or TelephonyManager with a matching scan. It then calls locate(), which clears the
 * QHLocationManager instance, starts a LocationHelper and pumps the main looper until
 * LocationCache has a city.
 */
package com.bralefen.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.bralefen.stub.backend.BackgroundRoutes;
import com.norbelix.mobile.lbs.location.QHLocationManager;

import java.lang.reflect.Field;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.ShadowLooper;

/** J20: a wifi or cell scan is located by the network locator and the place lands in LocationCache. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void scannedAccessPointGivesThePlace() throws Exception {
        // The key is the BSSID scanned below, written in lowercase without colons.
        BackgroundRoutes.hotspot("02aa55c3e1f0", 39.9087, 116.3975, "中国", "北京市", "北京市", "东城区", "东长安街", "1号");
        ScanResult ap = new ScanResult();
        ap.BSSID = "02:AA:55:C3:E1:F0";
        ap.SSID = "office";
        ap.level = -55;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(ap));

        locate();

        assertEquals("北京市", LocationCache.getCity());
        assertEquals("东城区", LocationCache.getDistrict());
        // The stored location is expected to join street and number, "东长安街" + "1号".
        assertEquals("东长安街1号", LocationCache.getLoc());
        assertEquals(39.9087, LocationCache.getLatitude(), 1e-6);
    }

    @Test
    public void cellsOnlyScanOfAKnownCellGivesItsPlace() throws Exception {
        // The key lists the cell below as MCC, MNC without its leading zero ("01" gives 1), LAC
        // and CID.
        BackgroundRoutes.hotspot("460,1,4321,56789", 23.1291, 113.2644, "中国", "广东省", "广州市", "越秀区", "中山五路", "1号");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setAllCellInfo(Collections.singletonList(
                CellInfoGsmBuilder.newBuilder().setRegistered(true).setCellIdentity(CellIdentityGsmBuilder.newBuilder()
                        .setMcc("460").setMnc("01").setLac(4321).setCid(56789).build()).build()));

        locate();

        assertEquals("广州市", LocationCache.getCity());
        assertEquals("中山五路1号", LocationCache.getLoc());
        assertEquals(23.1291, LocationCache.getLatitude(), 1e-6);
    }

    private void locate() throws Exception {
        // an earlier test's home screen may have left the process-wide manager bound to its app
        Field instance = QHLocationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static field to null makes the next use create a manager for this test's
        // app.
        instance.set(null, null);
        new LocationHelper(app).start();
        // Up to 250 rounds of 20 ms, ending early once a city is stored; nothing is asserted here,
        // so the tests' own asserts fail if no place arrives.
        for (int i = 0; i < 250 && LocationCache.getCity().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
