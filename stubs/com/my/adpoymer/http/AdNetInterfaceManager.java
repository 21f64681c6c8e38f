// Stand-in for the ad SDK's network calls (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): fetches a permission list page with OkHttp; the
// answer comes on OkHttp's thread.
package com.my.adpoymer.http;

import android.content.Context;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AdNetInterfaceManager {
    private static AdNetInterfaceManager instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized AdNetInterfaceManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdNetInterfaceManager();
        }
        return instance;
    }

    public void getGdtPersiomInfo(String url, PermissionResult result) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            result.onGetError(e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.onGetError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (r.isSuccessful() && r.body() != null) {
                        result.onGetSuccess(r.body().string());
                    } else {
                        result.onGetError("HTTP " + r.code());
                    }
                }
            }
        });
    }
}
