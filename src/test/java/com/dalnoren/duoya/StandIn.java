package com.dalnoren.duoya;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;

/**
 * Runs the stand-in servers for a test on a free port of this machine and points the JVM's http proxy
 * setting at them, so the app's plain-http requests reach them whatever host they name. On request it
 * holds chosen answers back, as a slow network would. It keeps what the app's threads threw and nobody
 * caught (on a device each would end the app). Afterwards it also drops the EventBus subscribers the
 * test's screens left, as the end of the app's process would.
 */
public class StandIn extends ExternalResource {
    public StandInServer server;
    public final List<Throwable> crashes = new CopyOnWriteArrayList<>();
    private int port;
    private HttpServer gate;
    private volatile Hold hold;
    private final AtomicInteger waiting = new AtomicInteger();
    private Thread.UncaughtExceptionHandler handler;

    private static class Hold {
        final String text;
        final CountDownLatch latch = new CountDownLatch(1);
        volatile boolean failed;

        Hold(String text) {
            this.text = text;
        }
    }

    @Override
    protected void before() throws Throwable {
        server = new StandInServer();
        port = server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            crashes.add(e);
            e.printStackTrace();
        });
    }

    /**
     * From now on the answers to requests whose URL holds the text wait, five seconds at most, until
     * release() lets them on or fail() turns them into a server error; the other requests pass at once.
     */
    public void hold(String text) throws IOException {
        hold = new Hold(text);
        if (gate == null) {
            gate = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            gate.setExecutor(Executors.newCachedThreadPool());
            gate.createContext("/", this::pass);
            gate.start();
            System.setProperty("http.proxyPort", String.valueOf(gate.getAddress().getPort()));
        }
    }

    public int waiting() {
        return waiting.get();
    }

    public void release() {
        Hold held = hold;
        hold = null;
        if (held != null) {
            held.latch.countDown();
        }
    }

    public void fail() {
        hold.failed = true;
        release();
    }

    /**
     * Lets time pass until no thread of the app is in its net layer: every request has had its answer
     * and handed it on.
     */
    public void settle() {
        Ui.waitUntil(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().startsWith("com.dalnoren.duoya.net.")));
    }

    private void pass(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Hold held = hold;
        if (held != null && uri.toString().contains(held.text)) {
            waiting.incrementAndGet();
            try {
                held.latch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            waiting.decrementAndGet();
            if (held.failed) {
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
                return;
            }
        }
        HttpURLConnection forward = (HttpURLConnection) new URL("http", "127.0.0.1", port,
                uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery())).openConnection(Proxy.NO_PROXY);
        int status = forward.getResponseCode();
        byte[] body;
        try (InputStream in = status < 400 ? forward.getInputStream() : forward.getErrorStream()) {
            body = in == null ? new byte[0] : in.readAllBytes();
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    protected void after() {
        release();
        if (gate != null) {
            gate.stop(0);
        }
        server.stop();
        Thread.setDefaultUncaughtExceptionHandler(handler);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        try {
            for (String name : new String[]{"subscriptionsByEventType", "typesBySubscriber"}) {
                Field field = EventBus.class.getDeclaredField(name);
                field.setAccessible(true);
                ((Map<?, ?>) field.get(EventBus.getDefault())).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
