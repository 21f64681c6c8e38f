/*
 * Checks that LogJsonApi.uploadReportLog posts a body containing "type":7 to /log/insertBatch.do.
 * A local HttpServer records each request body in a queue and answers 200 with "{}".
 * LogUploader2.baseUrl points at that server for the length of the test.
 */
package app.analytics;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogJsonApiTest {

    @Test
    public void aReportLogIsUploadedAsType7() throws Exception {
        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(4);
        // Port 0 on the loopback address lets the system pick a free port, which getAddress
        // reports back.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/log/insertBatch.do", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        http.start();
        String baseUrl = LogUploader2.baseUrl;
        LogUploader2.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        try {
            LogJsonApi.uploadReportLog("report");
            // The test waits up to 10 seconds for a body; poll returns null if none arrives in
            // that time.
            String body = bodies.poll(10, TimeUnit.SECONDS);
            assertNotNull("the report log was not uploaded", body);
            assertTrue(body, body.contains("\"type\":7"));
        } finally {
            LogUploader2.baseUrl = baseUrl;
            http.stop(0);
        }
    }
}
