// Stand-in for the HTTP layer of the China Mobile promo-push / one-key-login SDK (no registry
// serves it): posts the body as JSON with the given headers through OkHttp (served), on the
// calling thread, and answers through the callback. postWithNetwork sends over the given network.
package http;

import android.net.Network;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void post(String url, Map<String, ?> headers, Map<String, ?> body, HttpCallback callback) {
        execute(CLIENT, url, headers, body, callback);
    }

    public void postWithNetwork(String url, Map<String, ?> headers, Map<String, ?> body, Network network,
                                HttpCallback callback) {
        OkHttpClient client = network == null ? CLIENT
                : CLIENT.newBuilder().socketFactory(network.getSocketFactory()).build();
        execute(client, url, headers, body, callback);
    }

    private static void execute(OkHttpClient client, String url, Map<String, ?> headers, Map<String, ?> body,
                                HttpCallback callback) {
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(new JSONObject(body).toString(), JSON));
        if (headers != null) {
            for (Map.Entry<String, ?> header : headers.entrySet()) {
                builder.header(header.getKey(), String.valueOf(header.getValue()));
            }
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            if (response.isSuccessful()) {
                callback.onSuccess(new HttpResponse(response.code(), text));
            } else {
                callback.onError(new HttpError(response.code(), response.message()));
            }
        } catch (IOException | IllegalArgumentException e) {
            callback.onError(new HttpError(-1, String.valueOf(e.getMessage())));
        }
    }
}
