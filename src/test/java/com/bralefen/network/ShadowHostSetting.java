package com.bralefen.network;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.bralefen.stub.backend.BackendServer;
import com.bralefen.stub.im.ImStubServer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Test-only: before the app applies its host setting (first thing in Application.onCreate), starts
 * the backend and IM stand-ins of this sandbox and points the settings at them, so every test's
 * requests and long connection go to 127.0.0.1. Registered in robolectric.properties.
 */
@Implements(value = HostSetting.class, isInAndroidSdk = false)
public class ShadowHostSetting {

    @Implementation
    protected static void apply() {
        BackendServer.startShared();
        ImStubServer.startShared();
        reflector(HostSettingReflector.class).apply();
    }

    @ForType(HostSetting.class)
    interface HostSettingReflector {
        @Static
        @Direct
        void apply();
    }
}
