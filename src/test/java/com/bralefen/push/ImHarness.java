package com.bralefen.push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.bralefen.comm.im.connection.ConnectionManager;
import com.bralefen.comm.service.BgService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test-only: does under Robolectric what Android does for the long connection (binding BgService,
 * starting the service each delivery names), and drops the engine a test left behind.
 */
public final class ImHarness {
    private static ServiceController<BgService> service;

    private ImHarness() {
    }

    /** Ends the engine of an earlier test; forgets the shared connection and push handler (bound to its app). */
    public static void reset() throws Exception {
        if (service != null) {
            service.destroy();
            service = null;
        }
        for (Class<?> type : new Class<?>[]{ConnectionManager.class, PushMessageHandler.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Makes BgService the answer to the app's bindService, as Android would. */
    public static void bindBgService() {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(BgService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BgService.class), service.get().onBind(null));
    }

    /** Runs every service the app started (the deliveries of the long connection); their intents. */
    public static List<Intent> runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = new ArrayList<Intent>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            started.add(intent);
            String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
            if (name != null && !name.equals(BgService.class.getName())) {
                Class<? extends android.app.Service> type =
                        Class.forName(name).asSubclass(android.app.Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            }
        }
        return started;
    }

    /** Waits up to ms for the condition, idling the main looper meanwhile. */
    public static boolean await(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.call();
    }
}
