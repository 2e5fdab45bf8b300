/*
 * Tracks one uid event, then polls until the stats server has recorded it and the report store
 * holds nothing pending. It then checks that the upload carried the tracker's user id.
 */
package com.bralefen.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.bralefen.stub.backend.BackgroundRoutes;
import com.google.gson.JsonObject;
import com.qihoo.sdk.report.store.ReportStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J19: a tracked event goes through the stats SDK's store and upload timer to the stats server. */
@RunWith(RobolectricTestRunner.class)
public class StatTrackerUploadTest {

    private static JsonObject uploaded(String key) {
        // Scans statRecords under the BackendState class lock; only a record with this key and a
        // params uid of "42" counts, so records from other tests do not match.
        synchronized (com.bralefen.stub.backend.BackendState.class) {
            for (JsonObject record : BackgroundRoutes.statRecords) {
                if (key.equals(record.get("key").getAsString())
                        && "42".equals(record.getAsJsonObject("params").get("uid").getAsString())) {
                    return record;
                }
            }
        }
        return null;
    }

    @Test
    public void trackedEventIsUploadedAndLeavesTheStore() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StatTracker.userId = "7";

        StatTracker.trackUidEvent(app, "42");

        // Polls up to 250 times at 20 ms, about 5 seconds, until the record appears and the store
        // is empty; the asserts below report a timeout.
        for (int i = 0; i < 250 && (uploaded("uid_event") == null || ReportStore.hasPendingData(app)); i++) {
            Thread.sleep(20);
        }
        JsonObject record = uploaded("uid_event");
        assertNotNull(record);
        assertEquals("7", record.getAsJsonObject("params").get("__user__").getAsString());
        assertFalse(ReportStore.hasPendingData(app));
    }
}
