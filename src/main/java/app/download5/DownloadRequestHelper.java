/*
 * Requests episode and VOD information through a VodEpisodeRepository and sends asynchronous
 * download-URL results to callbacks registered per episode id. initApi must run first, or every
 * request method returns null or does nothing. Callers register a DownloadCallback with
 * addListener under the episode id, call requestDownloadUrl, and later call removeListener. Most
 * results whose id has no registered listener are dropped silently. The listener map is a
 * ConcurrentHashMap that the response callbacks read while callers may be adding and removing
 * entries.
 */
package app.download5;

import android.text.TextUtils;

import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.GetEpisodeInfoParam;
import com.veldato.maiduidui.http.params.GetVodInfoParam;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.util.UserSession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import plugins.PluginRegistry;
import app.repository.VodEpisodeRepository;
import app.util5.Logger2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadRequestHelper {
    /**
     * Lazily created by getInstance, which is synchronized so concurrent first calls still produce
     * a single instance.
     */
    public static DownloadRequestHelper instance;
    public VodEpisodeRepository api;
    public ConcurrentHashMap<String, DownloadCallback> listeners = new ConcurrentHashMap<>();

    public DownloadCallback callback;

    public static synchronized DownloadRequestHelper getInstance() {
        if (instance == null)
            instance = new DownloadRequestHelper();
        return instance;
    }

    public DownloadRequestHelper() {
    }

    /**
     * Blocking counterpart of requestDownloadUrl with identical parameters. It returns the
     * repository's response directly, or null when initApi has not run or the task is null.
     */
    public ResponseModel<VideoEpisode> requestEpisodeInfo(DownloadTaskModel task) {
        if (api == null || task == null) return null;
        String episodeSaction = task.getEpisodeId();
        Integer cdn_type = task.getCdnType();
        GetEpisodeInfoParam param = new GetEpisodeInfoParam();
        param.setAction("downloadUrl");
        param.changePcdnSupport(PluginRegistry.Companion.isPcdnEnabled());
        param.setSactionUuid(episodeSaction);
        param.setCdnType(cdn_type);
        // A VOD ticket is requested only when canCheckVodTicket accepts the user's VIP status
        // together with the task's free-limit and VIP flags.
        if (GetEpisodeInfoParam.canCheckVodTicket(UserSession.isVodVip(), task.getIsFreeLimit(), task.getIsVipSaction())) {
            param.setIssueVodTicketInfo(1);
        }
        return api.getEpisodeInfo(param);
    }

    /**
     * Null or empty ids return null without calling the repository.
     */
    public ResponseModel<VideoContentModel> requestVodInfo(String vodId) {
        if (api == null || TextUtils.isEmpty(vodId))
            return null;
        return api.getVodInfo(new GetVodInfoParam(vodId));
    }

    public void initApi() {
        if (api == null)
            api = new VodEpisodeRepository();
    }

    public void removeListener(final String uuid) {
        if (listeners != null)
            listeners.remove(uuid);
    }

    /**
     * The episode id captured here is the key that the callback later uses to choose a listener.
     * Register that listener before calling this method.
     */
    public void requestDownloadUrl(DownloadTaskModel task) {
        if (api == null || task == null) return;
        String episodeSaction = task.getEpisodeId();
        Integer cdn_type = task.getCdnType();
        final GetEpisodeInfoParam param = new GetEpisodeInfoParam();
        param.setAction("downloadUrl");
        param.changePcdnSupport(PluginRegistry.Companion.isPcdnEnabled());
        param.setSactionUuid(episodeSaction);
        param.setCdnType(cdn_type);
        if (GetEpisodeInfoParam.canCheckVodTicket(UserSession.isVodVip(), task.getIsFreeLimit(), task.getIsVipSaction())) {
            param.setIssueVodTicketInfo(1);
        }
        api.enqueueEpisodeInfo(param, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // With a null body no listener is notified at all, so the caller's callback never
                // fires for that request.
                if (response.body() == null)
                    return;
                Logger2.log("DownloadRequestSactionHelper onResponse",
                        "name:" + response.body()
                                + ",responese:" + response.message());
                if (response.body() instanceof ResponseModel) {
                    ResponseModel responseModel = (ResponseModel) response.body();
                    // Missing data, or data that is not a VideoEpisode, is sent as onError to the
                    // listener for the requested id, using the response's message type and
                    // message.
                    if (responseModel.getData() == null || !(responseModel.getData() instanceof VideoEpisode)) {
                        if (listeners.isEmpty() || !listeners.containsKey(episodeSaction)) {
                            return;
                        }
                        DownloadCallback callback = listeners.get(episodeSaction);
                        if (callback != null)
                            callback.onError(responseModel.getMsgType(), responseModel.getMsg(), episodeSaction);
                    } else {
                        if (responseModel.isSuccessful()) {
                            VideoEpisode ve = (VideoEpisode) responseModel.getData();
                            // On success the listener is chosen by the requested id.
                            if (ve != null && !TextUtils.isEmpty(episodeSaction) && !listeners.isEmpty() && listeners.containsKey(episodeSaction)) {
                                DownloadCallback callback = listeners.get(episodeSaction);
                                if (callback != null)
                                    callback.onSuccess(responseModel);
                            }
                        } else {
                            // The outer check already guarantees the data is a VideoEpisode. Its
                            // own uuid can therefore send the error to a different listener than
                            // the requested one.
                            VideoEpisode ve = (VideoEpisode) responseModel.getData();
                            if (listeners.isEmpty()) {
                                return;
                            }
                            // Message type 411 goes to every registered listener, and each
                            // receives the requested id rather than its own key.
                            if (411 == responseModel.getMsgType()) {
                                for(Map.Entry<String, DownloadCallback> entry : listeners.entrySet()) {
                                    entry.getValue().onError(responseModel.getMsgType(), responseModel.getMsg(), episodeSaction);
                                }
                                return;
                            }
                            // Otherwise the listener keyed by the episode's uuid wins, with the
                            // listener for the requested id as the fallback.
                            if (!TextUtils.isEmpty(ve.getUuid()) && listeners.containsKey(ve.getUuid())) {
                                DownloadCallback callback = listeners.get(ve.getUuid());
                                if (callback != null)
                                    callback.onError(responseModel.getMsgType(), responseModel.getMsg(), ve.getUuid());
                            } else if (!TextUtils.isEmpty(episodeSaction)) {
                                DownloadCallback callback = listeners.get(episodeSaction);
                                if (callback != null)
                                    callback.onError(responseModel.getMsgType(), responseModel.getMsg(), episodeSaction);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                // A network failure goes only to the listener for the requested id. If that id has
                // no listener, the failure is only logged.
                Logger2.log("DownloadRequestSactionHelper onFailure", "name:" + call.toString());
                if (listeners.isEmpty())
                    return;
                DownloadCallback callback = listeners.get(episodeSaction);
                if (callback != null)
                    callback.onFailure(call, throwable, episodeSaction);
            }
        });

    }


    /**
     * onSuccess carries no uuid, so implementations rely on having been registered under the id
     * they requested. onError and onFailure receive the id the result was routed by.
     */
    public interface DownloadCallback {

        void onSuccess(ResponseModel<VideoEpisode> responseModel);

        void onError(int msgType, String msg, String uuid);

        void onFailure(Call<?> call, Throwable throwable, String uuid);
    }

    /**
     * A null callback is ignored. A second callback for the same uuid replaces the first, and
     * ConcurrentHashMap throws NullPointerException for a null uuid.
     */
    public void addListener(String uuid, DownloadCallback callback) {
        if (callback != null) {
            listeners.put(uuid, callback);
        }
    }
}
