package com.bralefen.network;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.bralefen.stub.backend.BackendServer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Test-only: before the app applies its host setting (first thing in Application.onCreate), starts
 * the backend stand-in of this sandbox and points the setting at it, so every test's requests go
 * to 127.0.0.1. Registered in robolectric.properties.
 */
@Implements(value = HostSetting.class, isInAndroidSdk = false)
public class ShadowHostSetting {

    @Implementation
    protected static void apply() {
        BackendServer.startShared();
        reflector(HostSettingReflector.class).apply();
    }

    @ForType(HostSetting.class)
    interface HostSettingReflector {
        @Static
        @Direct
        void apply();
    }
}
