package com.torrolin.makeupproducts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import makeupapi.MakeupApiServer;

/** Shared steps of the tests: the API on loopback, waiting on the main looper, a swipe's refresh. */
class TestSupport {

    /** Starts the makeup API stand-in and points the app at it. */
    static HttpServer startMakeupApi() throws Exception {
        HttpServer server = MakeupApiServer.start(0);
        System.setProperty("makeup.api.url", MakeupApiServer.baseUrl(server));
        return server;
    }

    /** A server on loopback that answers every request with this status and body. */
    static HttpServer startFixedServer(int status, String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("makeup.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/");
        return server;
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    /** The drawable resource that an image view shows. */
    static int drawableRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** What a user's swipe ends in: the layout's refresh listener is called. */
    static void swipeToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
