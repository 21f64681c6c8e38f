/*
 * Builds the LoginApi Retrofit service against a local AppServer, with the app's Gson, call
 * adapters and TransformingCallFactory, and calls its suspending getCode from Java. A valid number
 * gets a successful envelope with its data, the raw response's status code and a synced
 * ServerClock. An empty number gets a refusal with a message, not an exception.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import api.LoginApi;

import app.common2.JsonUtil;
import app.network2.LiveDataCallAdapterFactory;
import app.network2.OriginalResponseCallAdapterFactory;
import app.network2.ServerClock;
import app.network2.TransformingCallFactory;

import com.veldato.maiduidui.libs.repository.model.CodeModel;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.remote.param.GetCodeParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginApiTest {

    /**
     * The number goes into a GetCodeParam, which becomes the data of a RequestParam. runBlocking
     * passes the continuation to the suspend method and blocks the test thread until it returns.
     */
    private static ResponseModel<CodeModel> getCode(LoginApi api, String number) throws Exception {
        GetCodeParam param = new GetCodeParam();
        param.setLoginNum(number);
        RequestParam<GetCodeParam> request = new RequestParam<>();
        request.setData(param);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> api.getCode(request, cont));
    }

    @Test
    public void aCodeRequestGetsTheServersEnvelopeWithItsResponseAttached() throws Exception {
        AppServer server = AppServer.start(0);
        try {
            // Built as the app's service factory builds its services.
            LoginApi api = new Retrofit.Builder()
                    .baseUrl(server.url() + "/")
                    .addConverterFactory(GsonConverterFactory.create(JsonUtil.getGson()))
                    .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                    .addCallAdapterFactory(new OriginalResponseCallAdapterFactory())
                    .callFactory(new TransformingCallFactory(new OkHttpClient()))
                    .build().create(LoginApi.class);
            ResponseModel<CodeModel> sent = getCode(api, "13800000001");
            assertTrue(sent.getMsg(), sent.isSuccessful());
            assertEquals(Integer.valueOf(1), sent.getData().isNewAccount());
            // The raw response attached to the envelope has status 200, so it is the server's real
            // answer.
            assertEquals(200, sent.getOriginalResponse().statusCode);
            assertTrue("synced from the Date header", ServerClock.getInstance().synced);

            // The empty number still gets an answer from the server: the envelope says it failed
            // and carries the message to show.
            ResponseModel<CodeModel> refused = getCode(api, "");
            assertFalse(refused.isSuccessful());
            assertEquals("请输入手机号", refused.getMsg());
        } finally {
            server.stop();
        }
    }
}
