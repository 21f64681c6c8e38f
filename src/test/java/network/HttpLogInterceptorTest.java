/*
 * Checks HttpLogInterceptor at the BODY level, with its lines collected in a list instead of a
 * log. One test makes a real POST to a local AppServer and checks both the response body and the
 * request and response lines. The other calls a stopped server and checks that the failure is
 * logged and the IOException still reaches the caller.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.veldato.maiduidui.core.modules.network.HttpLogInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpLogInterceptorTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> lines = new ArrayList<>();

    private OkHttpClient client() {
        // lines::add is the interceptor's logger, so every line it writes lands in the list in
        // order.
        HttpLogInterceptor log = new HttpLogInterceptor(lines::add).setLevel(HttpLogInterceptor.Level.BODY);
        return new OkHttpClient.Builder().addInterceptor(log).build();
    }

    @Test
    public void bodyLevelLogsTheServersAnswerAndLeavesItUnread() throws Exception {
        AppServer server = AppServer.start(0);
        try {
            RequestBody body = RequestBody.create("{\"data\":{\"loginNum\":\"13800000000\"}}",
                    MediaType.get("application/json"));
            Request request = new Request.Builder()
                    .url(server.url() + "/api/memberlogin/getCode.action").post(body).build();
            try (Response response = client().newCall(request).execute()) {
                // The body is read here, after the interceptor has run, so a logger that used up
                // the body would make this fail.
                String answer = response.body().string();
                assertTrue(answer, answer.contains("\"msgType\":0"));
            }
            String log = String.join("\n", lines);
            assertTrue(log, log.contains("--> POST " + server.url() + "/api/memberlogin/getCode.action"));
            // The space after the colon shows that the logged body is formatted JSON, not the
            // bytes as sent.
            assertTrue(log, log.contains("\"loginNum\": \"13800000000\""));
            assertTrue(log, log.contains("<-- 200 "));
            // Four spaces of indent: msgType sits one level inside the answer's object.
            assertTrue(log, log.contains("    \"msgType\": 0"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedCallIsLoggedAndRethrown() throws Exception {
        AppServer server = AppServer.start(0);
        String url = server.url() + "/api/sysmsg/getList.action";
        // The url is taken before the stop, so the call goes to a port that nothing listens on.
        server.stop();
        try {
            client().newCall(new Request.Builder().url(url).build()).execute();
            fail("no server is listening");
        } catch (IOException expected) {
            // logged before it is rethrown
        }
        // The failure line is the second to last, so one more line follows it. The first line
        // names the method, the url and the protocol http/1.1.
        assertTrue(String.join("\n", lines), lines.get(lines.size() - 2).startsWith("<-- HTTP FAILED: "));
        assertEquals("--> GET " + url + " http/1.1", lines.get(0));
    }
}
