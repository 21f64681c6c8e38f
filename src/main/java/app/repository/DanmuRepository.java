/*
 * Sends danmu and video-player requests to the server and, for all but one method, returns
 * LiveData of Resource. Most methods build a RequestParam with the inherited buildParam, then
 * create a RemoteResource whose createSource forwards it to one getMainApi() method; six of them
 * also override getRequestParam2 to hand back the caller's original param. The three file uploads
 * build a multipart request by hand instead. Each upload carries the file, its name, the stored
 * token, the current time, the file's MD5 and an MD5 signature over those values. uploadImageFile
 * alone reports through an UploadListener rather than LiveData.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.http.model.DanmuContainerModel;
import com.veldato.maiduidui.http.model.LikeDanmuModel;
import com.veldato.maiduidui.http.model.ReportDanmuModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.UploadImageResultModel;
import com.veldato.maiduidui.http.model.UploadVideoResultModel;
import com.veldato.maiduidui.http.model.VideoPlayLikeAdModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.DanmuListParam;
import com.veldato.maiduidui.http.params.GetDanmuInScreenParam;
import com.veldato.maiduidui.http.params.GetDanmuStickerListParam;
import com.veldato.maiduidui.http.params.GetVideoLikeAdParam;
import com.veldato.maiduidui.http.params.GetVodInfoParam;
import com.veldato.maiduidui.http.params.GetVodRecommendParam;
import com.veldato.maiduidui.http.params.LikeDanmuParam;
import com.veldato.maiduidui.http.params.PlayerPluginInteractiveParam;
import com.veldato.maiduidui.http.params.PlayerPluginListParam;
import com.veldato.maiduidui.http.params.PlayerPluginVotingParam;
import com.veldato.maiduidui.http.params.PostBarrageCacheParam;
import com.veldato.maiduidui.http.params.PostCommentBarrageParam;
import com.veldato.maiduidui.http.params.ReportDanmuParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.SendDanmuParam;
import com.veldato.maiduidui.http.params.SendPostDanmuParam;
import com.veldato.maiduidui.http.params.UploadCutVideoGifParam;
import com.veldato.maiduidui.http.params.UploadImageFileParam;
import com.veldato.maiduidui.http.params.UploadVideoFileParam;
import com.veldato.maiduidui.libs.repository.model.PlayerPluginInteractiveModel;
import com.veldato.maiduidui.libs.repository.model.PlayerPluginVotingModel;
import com.veldato.maiduidui.libs.repository.model.VodPlayPluginModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimConfigModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuColorConfigModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuRoleModel;
import com.veldato.maiduidui.videoplayer.bean.UploadCutVideoGifResultModel;
import com.veldato.maiduidui.videoplayer.bean.VodMdaModel;
import com.veldato.maiduidui.videoplayer.bean.VodRecommendModel;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.UploadHelper;
import app.callback.UploadListener;
import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;
import app.util5.LegacySpUtil;
import app.util5.DigestUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DanmuRepository extends BaseRepository2 {

    //上传图片文件
    public void uploadImageFile(UploadImageFileParam uploadImageFileParam , final UploadListener listener){
        // Unlike the other two uploads, all of this work runs at once when uploadImageFile is
        // called, not later inside a createSource; the variable is named videoFile but holds the
        // image.
        File videoFile = uploadImageFileParam.getFile();
        // The file goes out as the form part named "file" with its own name as filename, and the
        // name is sent again as a separate text part on the next lines.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile);
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", videoFile.getName(), requestBody);
        String videoName = videoFile.getName();
        RequestBody videoNameRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoName);
        // Time, token and md5 are each used twice: inside the signed string and again as separate
        // request fields, so both uses must come from these same local values or the signature
        // will not match the fields.
        long time = System.currentTimeMillis();
        // The signed string joins fields with | in the fixed order os, version, action, time,
        // appToken, privateKey, data; with time 1000 and md5 abc it contains "|time:1000|" and
        // ends "|data:fileMd5=abc&".
        String md5 = UploadHelper.md5(videoFile, null);
        // When no TOKEN is stored the token falls back to an empty string, which is still signed
        // and sent.
        String token = LegacySpUtil.getStringOrDefault("TOKEN", "");
        //生成签名
        String sign = DigestUtils.md5("os:Android|version:5.8.60|action:/mediaapi/file/uploadPostImage.action|time:"
                + time + "|appToken:" + token + "|privateKey:" + UploadHelper.privateKey + "|data:fileMd5=" + md5 + "&");
            // size stays 0 if the file cannot be opened, since the exception is swallowed;
            // otherwise it is what FileInputStream.available() reports, sent as a decimal string
            // through size + "", so 2048 becomes "2048".
            int size = 0;
            try (FileInputStream inputStream = new FileInputStream(videoFile)) {
                size = inputStream.available();
            } catch (Exception ignored) {
            }
            // isPad is sent as 1 on a pad device and 0 otherwise; uniqueId comes from
            // AppInfoModel.
            int isPad = AppInfoModel.isPad() ? 1 : 0;
            String uniqueId = AppInfoModel.UNIQUE_ID;
            // Only this upload sends a size and the image sort order, and its reply arrives
            // through the Callback below instead of a RemoteResource.
            getMainApi().uploadPostImage(file, videoNameRequestBody, uploadImageFileParam.getType(), uploadImageFileParam.getLinkType(), size + "",
                    uploadImageFileParam.getImgSort(), "Android", "5.8.60", token, time, sign, md5, isPad, uniqueId)
                    .enqueue(new Callback<ResponseModel<UploadImageResultModel>>() {
                        @Override
                        public void onResponse(Call<ResponseModel<UploadImageResultModel>> call, Response<ResponseModel<UploadImageResultModel>> response) {
                            // When the response or its a() value is null, onUploadFail is
                            // called.
                            if (response != null && response.body() != null){
                                // Success needs both a body and non-null data; a body whose data
                                // is null is still reported as onUploadFail.
                                UploadImageResultModel uploadImageResultModel = response.body().getData();
                                // With a null listener, any reply is dropped without notice.
                                if (listener != null) {
                                    if (uploadImageResultModel == null) {
                                        listener.onUploadFail();
                                    } else {
                                        listener.onUploadSuccess(uploadImageResultModel);
                                    }
                                }
                            } else if (listener != null) {
                                listener.onUploadFail();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseModel<UploadImageResultModel>> call, Throwable t) {
                            // Retrofit calls this on network errors or when building the request
                            // or reading the reply fails, and it is reported the same way as an
                            // empty reply.
                            if (listener != null) {
                                listener.onUploadFail();
                            }
                        }
                    });
    }

    //上传视频文件
    public LiveData<Resource<UploadVideoResultModel>> uploadVideoFile(UploadVideoFileParam uploadVideoFileParam){
        // Nothing is read or signed until RemoteResource calls createSource, so the time and
        // signature are taken at that moment, not when uploadVideoFile is called.
        return new RemoteResource<UploadVideoResultModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<UploadVideoResultModel>>> createSource() {
                // Same multipart and signing steps as uploadImageFile, but signed for the
                // uploadPostVideo action and without the size or image sort fields.
                File videoFile = uploadVideoFileParam.getFile();
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile);
                MultipartBody.Part file = MultipartBody.Part.createFormData("file", videoFile.getName(), requestBody);
                String videoName = videoFile.getName();
                RequestBody videoNameRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoName);
                long time = System.currentTimeMillis();
                String md5 = UploadHelper.md5(videoFile, null);
                String token = LegacySpUtil.getStringOrDefault("TOKEN", "");
                //生成签名
                String sign = DigestUtils.md5("os:Android|version:5.8.60|action:/mediaapi/file/uploadPostVideo.action|time:"
                        + time + "|appToken:" + token + "|privateKey:" + UploadHelper.privateKey + "|data:fileMd5=" + md5 + "&");
                int isPad = AppInfoModel.isPad() ? 1 : 0;
                String uniqueId = AppInfoModel.UNIQUE_ID;
                // The same time, token and md5 that went into sign are passed again as fields,
                // next to the type and linkType read from the param.
                return getMainApi().uploadPostVideo(file, videoNameRequestBody, uploadVideoFileParam.getType(), uploadVideoFileParam.getLinkType(),
                        "Android", "5.8.60", token, time, sign, md5, isPad, uniqueId);
            }
        }.getResult();
    }

    //检查 用户是否给该弹幕点过赞
    public LiveData<Resource<LikeDanmuModel>> checkLikeDanmu(LikeDanmuParam likeDanmuParam){
        // The RequestParam is built once on the calling thread and captured by the anonymous
        // RemoteResource, so createSource only forwards it and never rebuilds it.
        RequestParam requestParam = buildParam("api/barrage/checkLike.action" , likeDanmuParam);
        return new RemoteResource<LikeDanmuModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<LikeDanmuModel>>> createSource() {
                return getMainApi().checkLikeBarrage(requestParam);
            }
        }.getResult();
    }

    //获取弹幕配色设置
    public LiveData<Resource<DanmuColorConfigModel>> getDanmuColorConfig(NoneParam noneParam){
        // The NoneParam is passed to buildParam as is; no caller data shapes this request.
        RequestParam requestParam = buildParam("api/barrage/barrageSetting396" , noneParam);
        return new RemoteResource<DanmuColorConfigModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<DanmuColorConfigModel>>> createSource() {
                return getMainApi().getBarrageSetting(requestParam);
            }
        }.getResult();
    }

    //获取视频弹幕列表
    public LiveData<Resource<List<DanmuContainerModel>>> getDanmuInScreenList(GetDanmuInScreenParam getDanmuInScreenParam){
        RequestParam requestParam = buildParam("api/barrage/vodBarrage396.action" , getDanmuInScreenParam);
        return new RemoteResource<List<DanmuContainerModel>>() {
            // This is one of six overrides of getRequestParam2 in this class, along with
            // getDanmuStickerList, sendPostDanmu, getVideoLikeAd, sendDanmu and uploadCutVideoGif;
            // every other method leaves it unset.
            @Override
            public BaseParam getRequestParam2() {
                return getDanmuInScreenParam;
            }

            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<List<DanmuContainerModel>>>> createSource() {
                return getMainApi().getVodBarrage(requestParam);
            }
        }.getResult();
    }

    //获取弹幕列表
    public LiveData<Resource<List<DanmuModel>>> getDanmuList(DanmuListParam danmuListParam){
        // Returns plain DanmuModel items, while getDanmuInScreenList reads DanmuContainerModel
        // items from a different path.
        RequestParam requestParam = buildParam("api/barrage/listBarrage.action" , danmuListParam);
        return new RemoteResource<List<DanmuModel>>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<List<DanmuModel>>>> createSource() {
                return getMainApi().getBarrageList(requestParam);
            }
        }.getResult();
    }

    //获取视频弹幕角色配置
    public LiveData<Resource<List<DanmuRoleModel>>> getDanmuRoles(GetVodInfoParam getVodInfoParam){
        // Shares GetVodInfoParam with getVodMdaList; the two differ only in path, API method and
        // item type.
        RequestParam requestParam = buildParam("api/barrage/listBarrageRoles396.action" , getVodInfoParam);
        return new RemoteResource<List<DanmuRoleModel>>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<List<DanmuRoleModel>>>> createSource() {
                return getMainApi().getBarrageRoles(requestParam);
            }
        }.getResult();
    }

    //获取弹幕贴纸集合
    public LiveData<Resource<List<DanmuAnimConfigModel>>> getDanmuStickerList(GetDanmuStickerListParam getDanmuStickerListParam){
        RequestParam requestParam = buildParam("api/barrage/vodBarrageEmoji" , getDanmuStickerListParam);
        return new RemoteResource<List<DanmuAnimConfigModel>>() {
            @Override
            public LiveData<ApiResult<ResponseModel<List<DanmuAnimConfigModel>>>> createSource() {
                return getMainApi().getBarrageEmoji(requestParam);
            }

            // Hands RemoteResource the caller's sticker param, so the same object used to build
            // the request is visible there too.
            @Override
            public BaseParam getRequestParam2() {
                return getDanmuStickerListParam;
            }
        }.getResult();
    }

    //播放器插件列表
    public LiveData<Resource<List<VodPlayPluginModel>>> getPlayerPluginList(PlayerPluginListParam playerPluginListParam){
        // The plugin list, interactive and voting requests follow the same build-then-forward
        // pattern as the danmu calls, each with its own param type and no getRequestParam2
        // override.
        RequestParam requestParam = buildParam("api/playerPlugin/pluginList" , playerPluginListParam);
        return new RemoteResource<List<VodPlayPluginModel>>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<List<VodPlayPluginModel>>>> createSource() {
                return getMainApi().getPlayerPluginList(requestParam);
            }
        }.getResult();
    }

    //获得视频推荐列表
    public LiveData<Resource<List<VodRecommendModel>>> getVodRecommendList(GetVodRecommendParam getVodRecommendParam){
        RequestParam requestParam = buildParam("api/vod/rmdVodList.action" , getVodRecommendParam);
        return new RemoteResource<List<VodRecommendModel>>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<List<VodRecommendModel>>>> createSource() {
                return getMainApi().getVodRecommendList(requestParam);
            }
        }.getResult();
    }

    //获得该视频的服务列表
    public LiveData<Resource<List<VodMdaModel>>> getVodMdaList(GetVodInfoParam param){
        RequestParam requestParam = buildParam("api/vod/share/serviceList.action" , param);
        return new RemoteResource<List<VodMdaModel>>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<List<VodMdaModel>>>> createSource() {
                return getMainApi().getVodServiceList(requestParam);
            }
        }.getResult();
    }

    //点赞弹幕接口
    public LiveData<Resource<LikeDanmuModel>> likeDanmu(LikeDanmuParam param){
        // Shares LikeDanmuParam and LikeDanmuModel with checkLikeDanmu; only the path and API
        // method differ, so one param object can be used for both calls.
        RequestParam requestParam = buildParam("api/barrage/like.action" , param);
        return new RemoteResource<LikeDanmuModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<LikeDanmuModel>>> createSource() {
                return getMainApi().likeBarrage(requestParam);
            }
        }.getResult();
    }

    //播放器插件互动活动详情
    public LiveData<Resource<PlayerPluginInteractiveModel>> getPlayerPluginInteractive(PlayerPluginInteractiveParam param){
        RequestParam requestParam = buildParam("api/playerPlugin/interactive" , param);
        return new RemoteResource<PlayerPluginInteractiveModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<PlayerPluginInteractiveModel>>> createSource() {
                return getMainApi().getPlayerPluginInteractive(requestParam);
            }
        }.getResult();
    }

    //播放器插件投票活动详情
    public LiveData<Resource<PlayerPluginVotingModel>> getPlayerPluginVoting(PlayerPluginVotingParam param){
        RequestParam requestParam = buildParam("api/playerPlugin/voting" , param);
        return new RemoteResource<PlayerPluginVotingModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<PlayerPluginVotingModel>>> createSource() {
                return getMainApi().getPlayerPluginVoting(requestParam);
            }
        }.getResult();
    }

    //发送评论弹幕
    public LiveData<Resource<DanmuModel>> sendPostDanmu(SendPostDanmuParam param){
        // Comment danmu go to a postBarrage path, while sendDanmu uses a barrage path; both return
        // a DanmuModel and hand their param back through getRequestParam2.
        RequestParam requestParam = buildParam("api/postBarrage/addBarrage396.action" , param);
        return new RemoteResource<DanmuModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<DanmuModel>>> createSource() {
                return getMainApi().addPostBarrage(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    //获取评论弹幕缓存数据
    public LiveData<Resource<List<DanmuContainerModel>>> getPostBarrageCache(PostBarrageCacheParam param){
        // Reads comment danmu as DanmuContainerModel items, while getPostCommentBarrageList reads
        // plain DanmuModel items from another path.
        RequestParam requestParam = buildParam("api/postBarrage/listBarrageCache396.action" , param);
        return new RemoteResource<List<DanmuContainerModel>>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<List<DanmuContainerModel>>>> createSource() {
                return getMainApi().getPostBarrageCache(requestParam);
            }
        }.getResult();
    }

    //获取评论弹幕列表
    public LiveData<Resource<List<DanmuModel>>> getPostCommentBarrageList(PostCommentBarrageParam param){
        // Uses a different param type from getPostBarrageCache, PostCommentBarrageParam, and
        // leaves getRequestParam2 unset.
        RequestParam requestParam = buildParam("api/postBarrage/listBarrageDb.action" , param);
        return new RemoteResource<List<DanmuModel>>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<List<DanmuModel>>>> createSource() {
                return getMainApi().getPostBarrageList(requestParam);
            }
        }.getResult();
    }

    //获取追剧榜单数据
    public LiveData<Resource<VideoPlayLikeAdModel>> getVideoLikeAd(GetVideoLikeAdParam param){
        // The rank list is requested with a GetVideoLikeAdParam and read as a single
        // VideoPlayLikeAdModel rather than a list.
        RequestParam requestParam = buildParam("api/bingeWatchRank/list" , param);
        return new RemoteResource<VideoPlayLikeAdModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<VideoPlayLikeAdModel>>> createSource() {
                return getMainApi().getBingeWatchRankList(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    //举报弹幕
    public LiveData<Resource<ReportDanmuModel>> reportDanmu(ReportDanmuParam param){
        // Follows the plain pattern: the built RequestParam is forwarded and getRequestParam2 is
        // not overridden.
        RequestParam requestParam = buildParam("api/barrage/accusation.action" , param);
        return new RemoteResource<ReportDanmuModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<ReportDanmuModel>>> createSource() {
                return getMainApi().reportBarrage(requestParam);
            }
        }.getResult();
    }

    //发送弹幕
    public LiveData<Resource<DanmuModel>> sendDanmu(SendDanmuParam param){
        // Mirrors sendPostDanmu with its own param type and path, and also returns the caller's
        // param from getRequestParam2.
        RequestParam requestParam = buildParam("api/barrage/addBarrage396.action" , param);
        return new RemoteResource<DanmuModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<DanmuModel>>> createSource() {
                return getMainApi().addBarrage(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    //上传截取的视频gif
    public LiveData<Resource<UploadCutVideoGifResultModel>> uploadCutVideoGif(final UploadCutVideoGifParam param){
        // As in uploadVideoFile, the file is read and signed only when createSource runs.
        return new RemoteResource<UploadCutVideoGifResultModel>() {
            @Override
            public LiveData<ApiResult<ResponseModel<UploadCutVideoGifResultModel>>> createSource() {
                //上传gif文件
                File videoFile = new File(param.getFileURL());
                // getFileURL is used as a local file path through new File, so it must name a
                // readable file on the device.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile);
                MultipartBody.Part file = MultipartBody.Part.createFormData("file", videoFile.getName(), requestBody);
                String videoName = videoFile.getName();
                RequestBody videoNameRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoName);
                long time = System.currentTimeMillis();
                String md5 = UploadHelper.md5(videoFile, null);
                String token = LegacySpUtil.getStringOrDefault("TOKEN", "");
                //生成签名
                String sign = DigestUtils.md5("os:Android|version:5.8.60|action:/mediaapi/file/uploadVideoGIF.action|time:"
                        + time + "|appToken:" + token + "|privateKey:" + UploadHelper.privateKey + "|data:fileMd5=" + md5 + "&");
                // Signed for the uploadVideoGIF action with the same field order and time, token
                // and md5 reuse as the other uploads.
                int isPad = AppInfoModel.isPad() ? 1 : 0;
                String uniqueId = AppInfoModel.UNIQUE_ID;
                // Here type is turned into a string with String.valueOf, and isPad and uniqueId
                // come before the "Android" field, unlike the argument order of uploadPostVideo;
                // vod, section and time range values pass through unchanged.
                return getMainApi().uploadVideoGif(file , videoNameRequestBody ,
                        String.valueOf(param.getType()), param.getVodUuid(),
                        param.getSactionUuid(), param.getStartTimes(),
                        param.getEndTimes(), isPad, uniqueId , "Android", "5.8.60",
                        token, time, sign, md5);
            }

            // Returns the caller's gif param, the same object whose getters supplied the upload
            // fields.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }
}
