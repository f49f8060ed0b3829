package com.dalnoren.duoya;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.Map;

import standin.StandInServer;

/**
 * Runs the stand-in servers for a test on a free port of this machine and points the JVM's http proxy
 * setting at them, so the app's plain-http requests reach them whatever host they name. Afterwards it
 * also drops the EventBus subscribers the test's screens left, as the end of the app's process would.
 */
public class StandIn extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = new StandInServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.start()));
    }

    @Override
    protected void after() {
        server.stop();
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
