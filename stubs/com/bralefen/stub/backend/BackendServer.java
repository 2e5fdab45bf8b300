/*
 * Stand-in for the app's backend (which can't be had): a small HTTP and HTTPS server on 127.0.0.1,
 * at a port chosen when it starts, that answers the app's paths on in-memory state
 * (BackendState). Both schemes share the one port: a connection that starts with a TLS
 * handshake is served over TLS with the certificate the build makes (target/backend.p12); a
 * connection of another protocol goes to the handler set in otherProtocol (e.g. the long
 * connection's stand-in, since the one host setting names this host:port for it too).
 */
package com.bralefen.stub.backend;

import com.bralefen.network.HostSetting;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class BackendServer {

    /** Every area's routes, one line each. */
    public static final List<Routes> ROUTES = new ArrayList<Routes>();
    static {
        ROUTES.add(new CoreRoutes());
        ROUTES.add(new ShareRoutes());
        ROUTES.add(new LoginRoutes());
        ROUTES.add(new HomeRoutes());
        ROUTES.add(new LiveRoutes());
        ROUTES.add(new ConfigRoutes());
        ROUTES.add(new BlacklistRoutes());
        ROUTES.add(new PushRoutes());
        ROUTES.add(new BackgroundRoutes());
    }

    /** The server's key store (made by the build with keytool) and its password. */
    public static final String KEYSTORE_PROPERTY = "bralefen.backend.keystore";
    public static final String PASSWORD = "backend";

    /** Serves a connection that is neither HTTP nor TLS; it owns the socket. */
    public interface SocketHandler {
        void serve(Socket socket) throws IOException;
    }

    /** Where connections of another protocol go (null: they are closed). */
    public static volatile SocketHandler otherProtocol;

    private static BackendServer shared;

    /** path → route; a path registered twice stops the start, so no area's route hides another's. */
    private final Map<String, Route> paths = new HashMap<String, Route>() {
        @Override
        public Route put(String path, Route route) {
            if (containsKey(path)) {
                throw new IllegalStateException("backend stand-in: " + path + " is registered twice");
            }
            return super.put(path, route);
        }
    };
    private ServerSocket serverSocket;
    private ExecutorService workers;
    private SSLContext tls;

    public BackendServer() {
        for (Routes routes : ROUTES) {
            routes.register(paths);
        }
    }

    /**
     * The one server of this JVM (of this class loader, under Robolectric), started on first call.
     * It also sets the host setting (system property bralefen.host) to it; call
     * {@link HostSetting#apply()} after, before any *Urls interface is read.
     */
    public static synchronized int startShared() {
        if (shared == null) {
            BackendServer server = new BackendServer();
            server.start();
            shared = server;
        }
        System.setProperty(HostSetting.PROPERTY, "127.0.0.1:" + shared.port());
        return shared.port();
    }

    /** Starts listening on 127.0.0.1 at a free port and returns it. */
    public synchronized int start() {
        try {
            tls = loadTls();
            serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        workers = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        workers.execute(this::acceptLoop);
        return serverSocket.getLocalPort();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        workers.shutdownNow();
    }

    private static SSLContext loadTls() {
        File file = new File(System.getProperty(KEYSTORE_PROPERTY, "target/backend.p12"));
        if (!file.isFile()) {
            System.err.println("backend stand-in: no " + file + ", https is off (run the maven build)");
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
            keys.load(in, PASSWORD.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in: can't load " + file, e);
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                workers.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * One connection, told apart by its first bytes: a TLS handshake record (0x16 0x03) is served
     * over TLS, an HTTP method as plain HTTP; anything else goes to {@link #otherProtocol} (e.g. the
     * long connection's stand-in, whose host the same setting names), or is closed.
     */
    private void serve(Socket socket) {
        boolean handedOver = false;
        try {
            InputStream raw = socket.getInputStream();
            byte[] head = new byte[4];
            int length = 0;
            for (int n = 0; length < head.length && n >= 0; length += Math.max(n, 0)) {
                n = raw.read(head, length, head.length - length);
            }
            head = Arrays.copyOf(head, length);
            boolean https = length >= 2 && head[0] == 0x16 && head[1] == 0x03;
            Socket sniffed = new SniffedSocket(socket, head);
            if (!https && !isHttp(head)) {
                SocketHandler other = otherProtocol;
                if (other != null && length > 0) {
                    handedOver = true;
                    other.serve(sniffed);
                }
                return;
            }
            InputStream in;
            OutputStream out;
            if (https) {
                if (tls == null) {
                    return;
                }
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(
                        sniffed, "127.0.0.1", socket.getPort(), true);
                ssl.setUseClientMode(false);
                in = new BufferedInputStream(ssl.getInputStream());
                out = ssl.getOutputStream();
                socket = ssl;
            } else {
                in = new BufferedInputStream(sniffed.getInputStream());
                out = socket.getOutputStream();
            }
            while (handleOne(in, out, https)) {
                // keep-alive: next request on the same connection
            }
        } catch (SocketException ignored) {
            // client went away
        } catch (IOException e) {
            System.err.println("backend stand-in: " + e);
        } finally {
            try {
                if (!handedOver) {
                    socket.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /** The start of a request line: an upper-case method name ("GET ", "POST", ...). */
    private static boolean isHttp(byte[] head) {
        if (head.length == 0) {
            return false;
        }
        for (byte b : head) {
            if (b != ' ' && (b < 'A' || b > 'Z')) {
                return false;
            }
        }
        return true;
    }

    /** Reads and answers one request; false when the connection is done. */
    private boolean handleOne(InputStream in, OutputStream out, boolean https) throws IOException {
        String requestLine = readLine(in);
        if (requestLine == null || requestLine.isEmpty()) {
            return false;
        }
        String[] parts = requestLine.split(" ");
        Map<String, String> headers = new LinkedHashMap<String, String>();
        for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        byte[] body = readBody(in, headers);
        Exchange ex = new Exchange(parts[0], parts.length > 1 ? parts[1] : "/", https, headers, body);
        dispatch(ex);
        byte[] reply = ex.reply == null ? new byte[0] : ex.reply;
        String head = "HTTP/1.1 " + ex.status + " " + (ex.status == 200 ? "OK" : "Error") + "\r\n"
                + "Content-Type: " + ex.contentType + "\r\n"
                + (ex.location == null ? "" : "Location: " + ex.location + "\r\n")
                + "Content-Length: " + reply.length + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(reply);
        out.flush();
        return !"close".equalsIgnoreCase(headers.get("connection"));
    }

    private void dispatch(Exchange ex) {
        Route route = paths.get(ex.path);
        if (route == null) {
            System.err.println("backend stand-in: no route for " + ex.method + " " + ex.path);
            ex.status = 404;
            ex.error(404, "no route for " + ex.path);
            return;
        }
        synchronized (BackendState.class) {
            try {
                route.handle(ex);
                if (ex.reply == null) {
                    ex.ok();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ex.status = 500;
                ex.error(500, String.valueOf(e));
            }
        }
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
                 size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                copy(in, body, size);
                readLine(in);
            }
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                // trailers
            }
        } else if (headers.containsKey("content-length")) {
            copy(in, body, Integer.parseInt(headers.get("content-length")));
        }
        return body.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, int count) throws IOException {
        byte[] buffer = new byte[8192];
        while (count > 0) {
            int n = in.read(buffer, 0, Math.min(buffer.length, count));
            if (n < 0) {
                throw new IOException("body cut short");
            }
            out.write(buffer, 0, n);
            count -= n;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** The stream with the sniffed bytes put back in front. */
    private static final class PrefixedInputStream extends InputStream {
        private final byte[] head;
        private int position;
        private final InputStream rest;

        PrefixedInputStream(byte[] head, InputStream rest) {
            this.head = head;
            this.rest = rest;
        }

        @Override
        public int read() throws IOException {
            return position < head.length ? head[position++] & 0xff : rest.read();
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (length == 0) {
                return 0;
            }
            if (position < head.length) {
                int n = Math.min(length, head.length - position);
                System.arraycopy(head, position, buffer, offset, n);
                position += n;
                return n;
            }
            return rest.read(buffer, offset, length);
        }
    }

    /** The accepted socket with its sniffed bytes put back in front of its input. */
    private static final class SniffedSocket extends Socket {
        private final Socket socket;
        private final InputStream in;

        SniffedSocket(Socket socket, byte[] head) throws IOException {
            this.socket = socket;
            this.in = new PrefixedInputStream(head, socket.getInputStream());
        }

        @Override
        public InputStream getInputStream() {
            return in;
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            return socket.getOutputStream();
        }

        @Override
        public boolean isConnected() {
            return socket.isConnected();
        }

        @Override
        public boolean isClosed() {
            return socket.isClosed();
        }

        @Override
        public InetAddress getInetAddress() {
            return socket.getInetAddress();
        }

        @Override
        public int getPort() {
            return socket.getPort();
        }

        @Override
        public void setSoTimeout(int timeout) throws SocketException {
            socket.setSoTimeout(timeout);
        }

        @Override
        public int getSoTimeout() throws SocketException {
            return socket.getSoTimeout();
        }

        @Override
        public synchronized void close() throws IOException {
            socket.close();
        }
    }

    /** Runs the stand-in alone: prints its port and serves until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = new BackendServer().start();
        System.out.println("backend stand-in on 127.0.0.1:" + port + " (http and https); app setting: -D"
                + HostSetting.PROPERTY + "=127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
