/*
 * Runs the service select screen against a local HTTP server to check that loading the next page
 * of followed services keeps the recommended services at the end. Out of 51 followed services in
 * total, the server answers the follow endpoint with up to 50 that come after the requested
 * startRow. It answers the recommendation endpoint with one service, and the app is pointed at the
 * server through a system property. The test expands the follow section, scrolls to the end to
 * load the second page, and checks the row order in the adapter's data list.
 */
package com.veldato.maiduidui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.veldato.maiduidui.activity.ServiceSelectActivity;
import com.veldato.maiduidui.adapter.ServiceSelectAdapter;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AppFlow;

@RunWith(RobolectricTestRunner.class)
public class ServiceSelectFragmentTest {

    private HttpServer server;

    /** 51 followed services (a full first page of 50, then one) and one recommended service. */
    @Before
    public void startServer() throws Exception {
        // Binds to loopback on port 0 so the system picks a free port; the real port is read back
        // when the server property is set.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            JsonObject envelope = new JsonObject();
            envelope.addProperty("msgType", 0);
            envelope.addProperty("status", true);
            if (path.endsWith("api/member/follow/service.action")) {
                // The paging offset comes from the request body's data.startRow, so a startRow of
                // 0 yields 关注1 to 关注50 and a startRow of 50 yields only 关注51.
                int start = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("startRow").getAsInt();
                JsonArray list = new JsonArray();
                for (int i = start + 1; i <= Math.min(start + 50, 51); i++) {
                    list.add(service("关注" + i));
                }
                envelope.add("data", list);
            } else if (path.endsWith("api/service/getRandomServiceInfo.action")) {
                JsonArray list = new JsonArray();
                list.add(service("推荐1"));
                envelope.add("data", list);
            }
            // Every path gets the success envelope; an unmatched path gets it with no data field.
            byte[] bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("mdd.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Stopping at once and clearing the property keeps later tests from reaching a closed
        // server.
        server.stop(0);
        System.clearProperty("mdd.server");
    }

    private static JsonObject service(String name) {
        JsonObject service = new JsonObject();
        service.addProperty("uuid", name);
        service.addProperty("name", name);
        return service;
    }

    @Test
    public void theNextFollowPageKeepsTheRecommendations() throws Exception {
        ServiceSelectActivity activity = Robolectric.buildActivity(ServiceSelectActivity.class).setup().get();
        AppFlow.run(3);
        RecyclerView list = AppFlow.firstOf(activity.getSupportFragmentManager()
                .findFragmentByTag("ServiceSelectFragment").requireView(), RecyclerView.class);
        // The adapter's data list is kept and read again later, so the assertions also see rows
        // added by the next page load.
        List<ServiceInfoModel> rows = ((ServiceSelectAdapter) list.getAdapter()).getData();

        // The follows are shown four at first; their show-more row opens the rest of the page.
        int more = types(rows).indexOf(ServiceSelectAdapter.ITEM_TYPE_DISPLAY_MORE);
        list.scrollToPosition(more);
        AppFlow.run(1);
        // The list is hidden from here on and laid out by hand.
        list.setVisibility(View.GONE);
        list.findViewHolderForAdapterPosition(more).itemView.performClick();
        // Scrolling to the end loads the next follow page.
        list.scrollToPosition(rows.size() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Waits until the last followed service appears, which can only happen after the second
        // follow page has been requested and added to the rows.
        AppFlow.runUntil(5, () -> names(rows).contains("关注51"));

        List<String> names = names(rows);
        // Index 51 puts exactly one row ahead of the 51 follows, and the recommended service must
        // still be the last row after the page is added.
        assertEquals(51, names.indexOf("关注51"));
        assertEquals("推荐1", names.get(names.size() - 1));
        // The row before the one named 推荐小组 must be the big spacer type.
        assertEquals(ServiceSelectAdapter.ITEM_TYPE_BIG_SPACE, (int) types(rows).get(names.indexOf("推荐小组") - 1));
    }

    private static List<Integer> types(List<ServiceInfoModel> rows) {
        List<Integer> types = new ArrayList<>();
        for (ServiceInfoModel row : rows) {
            types.add(row.getItemType());
        }
        return types;
    }

    private static List<String> names(List<ServiceInfoModel> rows) {
        List<String> names = new ArrayList<>();
        for (ServiceInfoModel row : rows) {
            names.add(row.getName());
        }
        return names;
    }
}
