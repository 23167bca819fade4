/*
 * JUnit rule that serves the files under stubs/server over HTTP for the Robolectric tests. It also
 * provides waitFor, which lets asynchronous results land by idling the main looper between checks.
 */
package com.solrelix.shop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The shop's server stand-in: stubs/server on 127.0.0.1:8080, as base_url names it. */
public class StandInServer extends ExternalResource {
    HttpServer server;

    @Override
    protected void before() throws Exception {
        // Port 8080 on the loopback address is fixed, so if anything else holds that port, before
        // fails with a bind error.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/", exchange -> {
            // The request path maps straight onto a file under stubs/server, so a request for
            // /shop.json returns that file's bytes. A missing file throws inside the handler, and
            // no 200 response is sent.
            byte[] body = Files.readAllBytes(Paths.get("stubs/server", exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @Override
    protected void after() {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, each time sleeping 25 ms and then advancing the main looper 20 ms
        // so callbacks posted from Volley's threads can run. After about 5 s it returns without
        // failing, leaving the caller's assertions to report.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
