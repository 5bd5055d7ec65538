/*
 * Runs NELPGslb against a local HttpServer that answers for the GSLB service and records each
 * query string. setUp points NELPGslb at that server, and tearDown stops it. One test checks that
 * addresses come back sorted by probing, carry the server's fields, and are kept, so a second
 * query sends no request. The other checks that a 500 reply gives no addresses and a cancelled
 * query never calls back. Results arrive on callbacks, so both tests wait on blocking queues.
 */
package com.netease.gslb.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NELPGslbTest {

    /**
     * The raw query of each request to /gslb, in arrival order; used to count requests and check
     * the encoding.
     */
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    /**
     * Sent with every reply; a test sets 500 before querying.
     */
    private int status = 200;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back when the request URL is set.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        server.createContext("/gslb", exchange -> {
            // Recorded before the reply, so the count covers requests that got an error status
            // too.
            requests.add(exchange.getRequestURI().getRawQuery());
            // the first address is probed on port 80 (nothing listens), the second on the rtmp port
            byte[] body = ("{\"results\":[{\"url\":\"http://localhost/slow\",\"cdnType\":\"a\"},"
                    + "{\"url\":\"rtmp://localhost/live/fast\",\"cdnType\":\"b\",\"priority\":2,\"weight\":5}]}")
                    .getBytes(StandardCharsets.UTF_8);
            // The same body is sent whatever the status, so only the status tells success from
            // failure.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // init takes the Robolectric application before the request URL is set.
        NELPGslb.init(RuntimeEnvironment.getApplication());
        NELPGslb.setGslbRequestUrl("http://localhost:" + server.getAddress().getPort() + "/gslb");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void queryTakesTheServersAddressesFastestFirstAndKeepsThem() throws Exception {
        BlockingQueue<Object> results = new ArrayBlockingQueue<>(2);
        // A socket listening on localhost at the standard RTMP port makes the rtmp address answer
        // the probe. try-with-resources closes it when the test ends.
        try (ServerSocket rtmp = new ServerSocket(1935, 5, InetAddress.getByName("localhost"))) {
            NELPGslb.queryDetailResult("rtmp://origin/live/one", (url, detail) -> results.add(detail));
            // Waits up to 20 seconds for the callback to put the detail in the queue.
            NELPGslbDetailResult detail = (NELPGslbDetailResult) results.poll(20, TimeUnit.SECONDS);

            assertEquals(200, detail.httpResponseCode);
            // urlSorted is true, and the rtmp entry the server listed second is first: the order
            // comes from probing, not from the reply.
            assertTrue(detail.urlSorted);
            assertEquals("rtmp://localhost/live/fast", detail.gslbResults.get(0).url);
            assertEquals("b", detail.gslbResults.get(0).cdnType);
            assertEquals(5, detail.gslbResults.get(0).weight);
            assertEquals("http://localhost/slow", detail.gslbResults.get(1).url);
            // The query carries the original URL, URL-encoded, followed by an id parameter.
            assertTrue(requests.get(0), requests.get(0).startsWith("url=rtmp%3A%2F%2Forigin%2Flive%2Fone&id="));

            // within the result validity the kept answer is used: the server is not asked again
            NELPGslb.queryResult("rtmp://origin/live/one", (url, list) -> results.add(list));
            List<?> again = (List<?>) results.poll(20, TimeUnit.SECONDS);
            assertEquals("rtmp://localhost/live/fast", ((NELPGslbResult) again.get(0)).url);
            // Still one recorded request: the second answer came from what was kept.
            assertEquals(1, requests.size());
        }
    }

    @Test
    public void aServerErrorOrACancelledQueryGivesNoAddresses() throws Exception {
        status = 500;
        BlockingQueue<String> results = new ArrayBlockingQueue<>(2);
        // queryResult returns a handle that cancelQuery takes.
        Object cancelled = NELPGslb.queryResult("rtmp://origin/live/two", (url, list) -> results.add("cancelled " + list));
        NELPGslb.cancelQuery(cancelled);
        NELPGslb.queryResult("rtmp://origin/live/two", (url, list) -> results.add(url + " " + list));

        // Only the second query calls back, with its url and a null list for the 500 reply.
        assertEquals("rtmp://origin/live/two null", results.poll(20, TimeUnit.SECONDS));
        // Nothing more arrives within a second, so the cancelled query never calls back.
        assertNull(results.poll(1, TimeUnit.SECONDS));
    }
}
