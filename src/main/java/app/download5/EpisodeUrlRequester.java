/*
 * Sends a download-address request for a single episode task and hands the asynchronous reply to
 * callbacks registered by episode ID. Callers first create the repository client with
 * ensureClient, then register a callback under the episode ID with addCallback, and then call
 * requestEpisodeUrl. Without a client, the request is skipped without notice. Within this class,
 * callbacks leave the shared map only through removeCallback.
 */
package app.download5;

import android.text.TextUtils;

import com.veldato.maiduidui.downloader.model.DownloadTaskModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.GetEpisodeInfoParam;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.util.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.common2.DebugLog;

import plugins.PluginRegistry;

import app.repository.VodEpisodeRepository;

/**
 * 请求剧集下载地址，并按剧集ID把结果分发给已注册的回调
 */
public class EpisodeUrlRequester {
    public static EpisodeUrlRequester instance;
    /**
     * Stays null until ensureClient runs, and requestEpisodeUrl does nothing until then.
     */
    public VodEpisodeRepository client;
    public EpisodeUrlCallback callback;
    /**
     * Keyed by episode ID. A second registration under the same ID replaces the first one.
     */
    public ConcurrentHashMap<String, EpisodeUrlCallback> callbacks = new ConcurrentHashMap<>();

    public static synchronized EpisodeUrlRequester getInstance() {
        if (instance==null) {
            instance=new EpisodeUrlRequester();
        }
        return instance;
    }

    public void ensureClient() {
        if (this.client==null){
            this.client=new VodEpisodeRepository();
        }
    }

    public void removeCallback(String key){
        if (this.callbacks!=null){
            this.callbacks.remove(key);
        }
    }

    /**
     * 发起下载地址请求
     */
    public void requestEpisodeUrl(DownloadTaskModel task) {
        // Declared final so the anonymous callback can capture the ID that was requested and use
        // it to route the reply.
        final String episodeId;
        final Integer cdnType;
        if (this.client==null || task == null) {
            return;
        }
        episodeId = task.getEpisodeId();
        cdnType = task.getCdnType();

        GetEpisodeInfoParam getEpisodeInfoParam = new GetEpisodeInfoParam();
        getEpisodeInfoParam.setAction("downloadUrl");
        // The PCDN support flag is read from the plugin registry each time a request is sent.
        getEpisodeInfoParam.changePcdnSupport(PluginRegistry.Companion.isPcdnEnabled());
        getEpisodeInfoParam.setSactionUuid(episodeId);
        getEpisodeInfoParam.setCdnType(cdnType);
        // The ticket-info flag is set only when canCheckVodTicket accepts the user's VIP state
        // together with the task's free-limit and VIP flags.
        if (GetEpisodeInfoParam.canCheckVodTicket(UserSession.isVodVip(),task.getIsFreeLimit(),task.getIsVipSaction())){
            getEpisodeInfoParam.setIssueVodTicketInfo(1);
        }
        // The request is queued asynchronously. The callbacks below run once the reply arrives,
        // after this method has already returned.
        this.client.enqueueEpisodeInfo(getEpisodeInfoParam, new Callback() {
            @Override
            public void onFailure(Call sItemActionCall_vip, Throwable th) {
                DebugLog.logVerboseTag("DownloadRequestSactionHelper onFailure","name:"+sItemActionCall_vip.toString());
                // A transport failure goes only to the callback registered under the requested ID.
                if (!EpisodeUrlRequester.this.callbacks.isEmpty()){
                    EpisodeUrlCallback videoDownloadinfobacktemp=EpisodeUrlRequester.this.callbacks.get(episodeId);
                    if (videoDownloadinfobacktemp!=null){
                        videoDownloadinfobacktemp.onRequestFailure(sItemActionCall_vip,th,episodeId);
                    }
                }
            }

            @Override
            public void onResponse(Call sItemActionCall, Response response) {
                // If the body is null, or is not a ResponseModel, no callback is notified at all.
                if (response.body()!=null){
                    DebugLog.logVerboseTag("DownloadRequestSactionHelper onResponse","name:"+response.body()+",responese:"+response.message());
                    if (response.body() instanceof ResponseModel){
                        ResponseModel responseModel=(ResponseModel) response.body();
                        // When the payload is missing or is not a VideoEpisode, the callback under
                        // the requested ID gets onError with the server's message type and
                        // message.
                        if (responseModel.getData()==null||!(responseModel.getData() instanceof VideoEpisode)){
                            if (!EpisodeUrlRequester.this.callbacks.isEmpty()&&EpisodeUrlRequester.this.callbacks.containsKey(episodeId)){
                                EpisodeUrlCallback videoDownloadinfobackAigm=EpisodeUrlRequester.this.callbacks.get(episodeId);
                                if (videoDownloadinfobackAigm!=null){
                                    videoDownloadinfobackAigm.onError(responseModel.getMsgType(),responseModel.getMsg(),episodeId);
                                }
                            }
                        }else {
                            // Success is reported only when the payload is a VideoEpisode and the
                            // server marks the response successful.
                            if (responseModel.isSuccessful()){
                                VideoEpisode sitem=(VideoEpisode) responseModel.getData();
                                // Success is routed by the requested ID. The callback stays
                                // registered until removeCallback is called.
                                if (sitem!=null&&!TextUtils.isEmpty(episodeId)&&!EpisodeUrlRequester.this.callbacks.isEmpty()&&EpisodeUrlRequester.this.callbacks.containsKey(episodeId)){
                                    EpisodeUrlCallback videoDownloadinfobackAigm=EpisodeUrlRequester.this.callbacks.get(episodeId);
                                    if (videoDownloadinfobackAigm!=null){
                                        videoDownloadinfobackAigm.onSuccess(responseModel);
                                    }
                                }
                            }else {
                                VideoEpisode sitem=(VideoEpisode) responseModel.getData();
                                // On failure, the message type decides who is told. A type of 411
                                // notifies every registered callback, while any other type
                                // notifies one callback.
                                if (!EpisodeUrlRequester.this.callbacks.isEmpty()) {
                                    // 411 时通知所有回调
                                    if (411==responseModel.getMsgType()) {
                                        for (Map.Entry<String, EpisodeUrlCallback> videoDownloadinfobackAigm : EpisodeUrlRequester.this.callbacks.entrySet()) {
                                            EpisodeUrlCallback videoDownloadinfoback= videoDownloadinfobackAigm.getValue();
                                            // Every callback receives the requested episode ID as
                                            // its uuid argument, not the key it was registered
                                            // under.
                                            videoDownloadinfoback.onError(responseModel.getMsgType(), responseModel.getMsg(), episodeId);
                                        }
                                        return;
                                    }
                                    // The episode ID returned in the payload is tried first. The
                                    // requested ID is used only when the returned ID is empty or
                                    // has no registered callback.
                                    if (!TextUtils.isEmpty(sitem.getUuid())&&EpisodeUrlRequester.this.callbacks.containsKey(sitem.getUuid())) {
                                        EpisodeUrlCallback videoDownloadinfobacktemp=EpisodeUrlRequester.this.callbacks.get(sitem.getUuid());
                                        if (videoDownloadinfobacktemp!=null){
                                            videoDownloadinfobacktemp.onError(responseModel.getMsgType(),responseModel.getMsg(),sitem.getUuid());
                                        }
                                    }else if (!TextUtils.isEmpty(episodeId)){
                                        EpisodeUrlCallback videoDownloadinfobacktemp=EpisodeUrlRequester.this.callbacks.get(episodeId);
                                        if (videoDownloadinfobacktemp!=null){
                                            videoDownloadinfobacktemp.onError(responseModel.getMsgType(),responseModel.getMsg(),episodeId);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Null callbacks are ignored, so a stale entry is not replaced by a null one.
     */
    public void addCallback(String key,EpisodeUrlCallback callback){
        if (callback!=null){
            this.callbacks.put(key,callback);
        }
    }

    /**
     * 下载地址请求的回调
     */
    public interface EpisodeUrlCallback {
        /**
         * 请求成功，返回剧集信息
         */
        void onSuccess(ResponseModel<VideoEpisode> responseModel);

        /**
         * 请求失败
         */
        void onRequestFailure(Call sItemActionCall, Throwable th,String str);


        /**
         * 接口返回错误
         */
        void onError(int i, String str,String uuid);
    }
}
