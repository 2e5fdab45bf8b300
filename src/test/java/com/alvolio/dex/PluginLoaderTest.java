package com.alvolio.dex;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J24: a plugin apk that does not carry the expected signing certificate is not loaded. */
@RunWith(RobolectricTestRunner.class)
public class PluginLoaderTest {

    @Test
    public void pluginWithoutTheExpectedSignatureIsRefused() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getFilesDir(), "plugin.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write("dex\n035\0".getBytes("ISO-8859-1"));
            zip.closeEntry();
        }

        assertNull(PluginLoader.getInstance().loadPlugin(app, "demo", apk.getPath(), "com.example.PluginMain", null, null));
        // Not installed yet and with no asset to copy from, the apk at dexPath is kept.
        assertNull(PluginLoader.getInstance().loadPlugin(app, "demo2", apk.getPath(), "com.example.PluginMain", "demo2.apk", null));
        assertTrue(apk.exists());
    }
}
