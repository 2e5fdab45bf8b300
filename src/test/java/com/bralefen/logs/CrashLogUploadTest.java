package com.bralefen.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bralefen.game.AppStart;
import com.bralefen.stub.backend.BackendState;
import com.bralefen.stub.backend.BackgroundRoutes;
import com.bralefen.user.UserMainActivity;
import com.bralefen.user.UserPrefs;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** J21: a crash right after the start is written to the crash log; leaving home zips and uploads it and cleans up old logs. */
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

    /** A returning user reaches home, a worker thread crashes, an old history log is planted, and home is left. */
    private static File crashThenLeaveHome(boolean zipDirGone) throws Exception {
        // a fresh start: the logs live in this run's files dir, and no upload has been seen
        ReflectionHelpers.setStaticField(Analytics.class, "instance", null);
        synchronized (BackendState.class) {
            BackgroundRoutes.logUploads.clear();
        }
        // a returning user reaches home from the launcher
        AppStart.prepare();
        UserPrefs.setToken(BackendState.issueToken(BackendState.newAccount("13800000021", "x", "Crash User")));
        UserMainActivity home = Robolectric.buildActivity(UserMainActivity.class, AppStart.launch().nextScreen()).setup().get();
        // a worker thread crashes before anything has written a log line
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom in test");
        });
        crashing.start();
        crashing.join();
        Analytics logs = Analytics.getInstance();
        File old = new File(logs.historyDir, "old.txt");
        old.getParentFile().mkdirs();
        old.createNewFile();
        old.setLastModified(System.currentTimeMillis() - 31L * 24 * 3600 * 1000);
        if (zipDirGone) {
            logs.deleteFile(new File(logs.zipDir));
        }

        // leaving home: a second back press within two seconds
        home.onBackPressed();
        home.onBackPressed();
        return old;
    }

    @Test
    public void crashRightAfterStartIsZippedUploadedOnExitAndRemoved() throws Exception {
        File old = crashThenLeaveHome(false);
        Analytics logs = Analytics.getInstance();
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

    @Test
    public void crashLogIsKeptWhenItCannotBeZipped() throws Exception {
        File old = crashThenLeaveHome(true);
        // the cleanup runs after the crash upload task
        for (int i = 0; i < 250 && old.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(old.exists());
        assertNull(crashUpload());
        assertTrue(new File(Analytics.getInstance().crashLogDir).exists());
    }
}
