package com.bralefen.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bralefen.stub.backend.BackendState;
import com.bralefen.stub.backend.BackgroundRoutes;
import com.bralefen.user.UserMainActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J21: a crash is written to the crash log; leaving home zips and uploads it and cleans up old logs. */
@RunWith(RobolectricTestRunner.class)
public class CrashLogUploadTest {

    private static BackgroundRoutes.LogUpload crashUpload() {
        synchronized (BackendState.class) {
            for (BackgroundRoutes.LogUpload upload : BackgroundRoutes.logUploads) {
                if ("crash".equals(upload.params.get("type"))) {
                    return upload;
                }
            }
        }
        return null;
    }

    @Test
    public void crashLogIsZippedUploadedAndRemoved() throws Exception {
        Analytics logs = Analytics.getInstance();
        File old = new File(logs.historyDir, "old.txt");
        old.getParentFile().mkdirs();
        old.createNewFile();
        old.setLastModified(System.currentTimeMillis() - 31L * 24 * 3600 * 1000);
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom in test");
        });
        crashing.start();
        crashing.join();

        // leaving home: a second back press within two seconds
        UserMainActivity home = Robolectric.buildActivity(UserMainActivity.class).setup().get();
        home.onBackPressed();
        home.onBackPressed();

        for (int i = 0; i < 250 && (crashUpload() == null || old.exists()); i++) {
            Thread.sleep(20);
        }
        BackgroundRoutes.LogUpload upload = crashUpload();
        assertNotNull(upload);
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(upload.body));
        ZipEntry entry = zip.getNextEntry();
        assertTrue(entry.getName().startsWith("crash/crash_"));
        assertTrue(new java.util.Scanner(zip, "UTF-8").useDelimiter("\\A").next().contains("boom in test"));
        assertEquals(logs.getDate(), upload.params.get("time"));
        assertFalse(new File(logs.crashLogDir).exists());
        assertFalse(old.exists());
    }
}
