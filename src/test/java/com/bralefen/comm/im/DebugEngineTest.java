package com.bralefen.comm.im;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bralefen.comm.util.ClientConfig;
import com.bralefen.comm.util.ProxyCredentials;
import com.bralefen.stub.im.ImStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebugEngineTest {
    @Test
    public void connects() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out; com.bralefen.comm.util.ImConfig.setLogEnabled(true);
        ImStubServer server = ImStubServer.start();
        server.addUser("10001", "tok", "sig");
        Application app = RuntimeEnvironment.getApplication();
        Connection c = new Connection(app, new ProxyCredentials("10001", "tok", "dev", "sig"),
                new ClientConfig(2080, 102, "k", server.getHost(), "x.Receiver"));
        c.start();
        long end = System.currentTimeMillis() + 5000;
        while (!c.isConnected() && System.currentTimeMillis() < end) Thread.sleep(50);
        assertTrue(c.isConnected());
        assertTrue(c.sendData(100004, 777, new com.bralefen.comm.protocol.ListMessage().setText("555").toByteArray()));
        end = System.currentTimeMillis() + 3000;
        while (server.members("555").isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50);
        assertEquals("[10001]", server.members("555").toString());
        server.say("555", "2", "{\"type\":9}");
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        server.dropConnections();
        Thread.sleep(200);
        assertFalse(c.isConnected());
        end = System.currentTimeMillis() + 5000;
        while (!c.isConnected() && System.currentTimeMillis() < end) Thread.sleep(50);
        assertTrue(c.isConnected());
        Intent i; int n = 0;
        while ((i = shadowOf(app).getNextStartedService()) != null) { n++; System.out.println("started " + i.getExtras().get("key8")); }
        System.out.println("n=" + n);
        c.connect(new ProxyCredentials("10001", "bad", "dev", "sig"), new ClientConfig(2080, 102, "k", server.getHost(), "x.Receiver"));
        end = System.currentTimeMillis() + 5000;
        while (c.getState() != ConnectionState.AuthFailed && System.currentTimeMillis() < end) Thread.sleep(50);
        assertEquals(ConnectionState.AuthFailed, c.getState());
        c.shutdown();
    }
}
