/*
 * Wraps barrage, video recommendation, share and upload endpoints. Path-based methods return
 * getResult of an anonymous RemoteResource, and a few of them also hand their raw param back
 * through getRequestParam2. The upload methods skip buildParam. Each turns a File into a multipart
 * "file" part plus a separate filename part, hashes the file, reads the stored token, and signs an
 * MD5 digest over those values and the current time. Only uploadImage enqueues its call directly
 * and reports through an UploadListener; the other two return LiveData.
 */
package app.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.repository.BaseRepository2;
import app.network.Resource;
import app.callback.UploadListener;
import app.common2.PreferenceUtils;
import app.util5.DigestUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.shared.MemberApi;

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
import com.veldato.maiduidui.http.params.PostBarrageCacheParam;
import com.veldato.maiduidui.http.params.PostCommentBarrageParam;
import com.veldato.maiduidui.http.params.ReportDanmuParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.SendDanmuParam;
import com.veldato.maiduidui.http.params.SendPostDanmuParam;
import com.veldato.maiduidui.http.params.UploadCutVideoGifParam;
import com.veldato.maiduidui.http.params.UploadImageFileParam;
import com.veldato.maiduidui.http.params.UploadVideoFileParam;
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

/**
 * Barrage, recommendation, share and upload requests. Most methods build their RequestParam from
 * the endpoint path and the caller's param once, before the request object exists, so every run of
 * createSource reuses that same RequestParam. The three upload methods build their multipart body
 * and signature themselves instead.
 */
public class DanmuRepository extends BaseRepository2 {

    /**
     * 评论点赞查询（是否点赞过）
     */
    public LiveData<Resource<LikeDanmuModel>> checkLike(LikeDanmuParam param) {
        // checkLike and likeBarrage share LikeDanmuParam and LikeDanmuModel but use different
        // paths, so one asks about a like and the other sends one.
        RequestParam requestParam = buildParam("api/barrage/checkLike.action", param);
        return new RemoteResource<LikeDanmuModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LikeDanmuModel>>> createSource() {
                return getMainApi().checkLikeBarrage(requestParam);
            }
        }.getResult();
    }

    /**
     * 获取 “弹幕”参数
     */
    public LiveData<Resource<DanmuColorConfigModel>> getBarrageSetting(NoneParam param) {
        // The param is a NoneParam, so this request carries only what buildParam adds on its own.
        RequestParam requestParam = buildParam("api/barrage/barrageSetting396", param);
        return new RemoteResource<DanmuColorConfigModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<DanmuColorConfigModel>>> createSource() {
                return getMainApi().getBarrageSetting(requestParam);
            }
        }.getResult();
    }

    /**
     * 获取弹幕（容器）
     */
    public LiveData<Resource<List<DanmuContainerModel>>> getVodBarrages(GetDanmuInScreenParam param) {
        // Both this method and listBarrageCache return List<DanmuContainerModel>, but this one
        // serves video barrages and also exposes its param through getRequestParam2.
        RequestParam requestParam = buildParam("api/barrage/vodBarrage396.action", param);
        return new RemoteResource<List<DanmuContainerModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<DanmuContainerModel>>>> createSource() {
                return getMainApi().getVodBarrage(requestParam);
            }

            // Only some requests here override getRequestParam2 to hand their param to
            // RemoteResource; adding or removing an override changes what the base class sees.
            @Override
            public BaseParam getRequestParam2() {
                // Returns the caller's GetDanmuInScreenParam reference, not the built
                // requestParam.
                return param;
            }
        }.getResult();
    }

    /**
     * 获取弹幕列表
     */
    public LiveData<Resource<List<DanmuModel>>> listBarrages(final DanmuListParam param) {
        // The final modifier on param has no effect, because the anonymous class only captures
        // requestParam.
        RequestParam requestParam = buildParam("api/barrage/listBarrage.action", param);
        return new RemoteResource<List<DanmuModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<DanmuModel>>>> createSource() {
                return getMainApi().getBarrageList(requestParam);
            }
        }.getResult();
    }

    /**
     * 可选人格列表
     */
    public LiveData<Resource<List<DanmuRoleModel>>> listBarrageRoles(GetVodInfoParam param) {
        // Roles are looked up with a GetVodInfoParam, the same param type that getVodShareServices
        // uses.
        RequestParam requestParam = buildParam("api/barrage/listBarrageRoles396.action", param);
        return new RemoteResource<List<DanmuRoleModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<DanmuRoleModel>>>> createSource() {
                return getMainApi().getBarrageRoles(requestParam);
            }
        }.getResult();
    }

    /**
     * 获取弹幕表情
     */
    public LiveData<Resource<List<DanmuAnimConfigModel>>> getBarrageEmojis(GetDanmuStickerListParam param) {
        // Unlike most methods here, createSource carries no @NonNull marker; it still returns the
        // getMainApi result directly.
        RequestParam requestParam = buildParam("api/barrage/vodBarrageEmoji", param);
        return new RemoteResource<List<DanmuAnimConfigModel>>() {
            @Override
            public LiveData<ApiResult<ResponseModel<List<DanmuAnimConfigModel>>>> createSource() {
                return getMainApi().getBarrageEmoji(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                // Hands the emoji-list param to RemoteResource, as getVodBarrages and
                // getBingeWatchRank also do.
                return param;
            }
        }.getResult();
    }

    /**
     * 获取剧集的推荐列表
     */
    public LiveData<Resource<List<VodRecommendModel>>> getVodRecommendations(GetVodRecommendParam param) {
        // Recommendations come from the api/vod path rather than api/barrage, and the result is a
        // list of VodRecommendModel.
        RequestParam requestParam = buildParam("api/vod/rmdVodList.action", param);
        return new RemoteResource<List<VodRecommendModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VodRecommendModel>>>> createSource() {
                return getMainApi().getVodRecommendList(requestParam);
            }
        }.getResult();
    }

    /**
     * 获取剧集分享服务列表
     */
    public LiveData<Resource<List<VodMdaModel>>> getVodShareServices(GetVodInfoParam param) {
        // The share service list uses GetVodInfoParam, like listBarrageRoles, but has a different
        // path and result type.
        RequestParam requestParam = buildParam("api/vod/share/serviceList.action", param);
        return new RemoteResource<List<VodMdaModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VodMdaModel>>>> createSource() {
                return getMainApi().getVodServiceList(requestParam);
            }
        }.getResult();
    }

    /**
     * 弹幕点赞
     */
    public LiveData<Resource<LikeDanmuModel>> likeBarrage(LikeDanmuParam param) {
        // The path differs from checkLike's even though the param and result types are the same.
        RequestParam requestParam = buildParam("api/barrage/like.action", param);
        return new RemoteResource<LikeDanmuModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LikeDanmuModel>>> createSource() {
                return getMainApi().likeBarrage(requestParam);
            }
        }.getResult();
    }

    /**
     * 发表帖子弹幕
     */
    public LiveData<Resource<DanmuModel>> addPostBarrage(SendPostDanmuParam param) {
        // The path ends in addBarrage396 like sendBarrage's, but sits under api/postBarrage, and
        // this method has no getRequestParam2 override.
        RequestParam requestParam = buildParam("api/postBarrage/addBarrage396.action", param);
        return new RemoteResource<DanmuModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<DanmuModel>>> createSource() {
                return getMainApi().addPostBarrage(requestParam);
            }
        }.getResult();
    }

    /**
     * 获取帖子弹幕缓存列表
     */
    public LiveData<Resource<List<DanmuContainerModel>>> listBarrageCache(PostBarrageCacheParam param) {
        // The post barrage cache returns containers, while listBarrageDb below returns individual
        // DanmuModel entries.
        RequestParam requestParam = buildParam("api/postBarrage/listBarrageCache396.action", param);
        return new RemoteResource<List<DanmuContainerModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<DanmuContainerModel>>>> createSource() {
                return getMainApi().getPostBarrageCache(requestParam);
            }
        }.getResult();
    }

    /**
     * 获取帖子弹幕列表
     */
    public LiveData<Resource<List<DanmuModel>>> listBarrageDb(PostCommentBarrageParam param) {
        // Post barrages are read from the listBarrageDb path with a PostCommentBarrageParam.
        RequestParam requestParam = buildParam("api/postBarrage/listBarrageDb.action", param);
        return new RemoteResource<List<DanmuModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<DanmuModel>>>> createSource() {
                return getMainApi().getPostBarrageList(requestParam);
            }
        }.getResult();
    }

    /**
     * 获取追剧排名
     */
    public LiveData<Resource<VideoPlayLikeAdModel>> getBingeWatchRank(GetVideoLikeAdParam param) {
        // Binge-watch ranking returns a single VideoPlayLikeAdModel, and its param is exposed
        // through getRequestParam2.
        RequestParam requestParam = buildParam("api/bingeWatchRank/list", param);
        return new RemoteResource<VideoPlayLikeAdModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<VideoPlayLikeAdModel>>> createSource() {
                return getMainApi().getBingeWatchRankList(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * 举报弹幕
     */
    public LiveData<Resource<ReportDanmuModel>> reportBarrage(ReportDanmuParam param) {
        // A report returns a ReportDanmuModel; the path is accusation.action under api/barrage.
        RequestParam requestParam = buildParam("api/barrage/accusation.action", param);
        return new RemoteResource<ReportDanmuModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ReportDanmuModel>>> createSource() {
                return getMainApi().reportBarrage(requestParam);
            }
        }.getResult();
    }

    /**
     * 发表弹幕
     */
    public LiveData<Resource<DanmuModel>> sendBarrage(SendDanmuParam param) {
        // Sends a video barrage through the api/barrage addBarrage396 path, and exposes the
        // SendDanmuParam to RemoteResource.
        RequestParam requestParam = buildParam("api/barrage/addBarrage396.action", param);
        return new RemoteResource<DanmuModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<DanmuModel>>> createSource() {
                return getMainApi().addBarrage(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * 上传截取的视频片段为 GIF
     */
    public LiveData<Resource<UploadCutVideoGifResultModel>> uploadCutVideoGif(UploadCutVideoGifParam param) {
        // Everything, including opening the file, sits inside createSource, so nothing touches the
        // file until RemoteResource runs it.
        return new RemoteResource<UploadCutVideoGifResultModel>() {
            @Override
            public LiveData<ApiResult<ResponseModel<UploadCutVideoGifResultModel>>> createSource() {
                String fileURL = param.getFileURL();
                // A null fileURL makes the File constructor throw NullPointerException when
                // createSource runs, not when uploadCutVideoGif is called.
                File file = new File(fileURL);
                // The file body streams the file's contents when the request is written, so the
                // file must still exist at send time.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The part's filename is file.getName(), the last segment of the path; for
                // example, "/a/b/clip.gif" gives "clip.gif".
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

                String fileName = file.getName();
                // The same name is also sent as its own text part, next to the name in the file
                // part's header.
                RequestBody filenameBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileName);

                // Timestamp, MD5 and signature are all computed inside createSource, so each run
                // signs afresh with a new time.
                long ts = System.currentTimeMillis();//当前时间
                // One MD5 value feeds both the signature and the fileMd5 argument, so the two
                // always match within a request.
                String fileMd5 = MemberApi.computeFileMd5(file, null);
                // With no saved "TOKEN" the empty default is used, and the signature then has an
                // empty appToken segment.
                String appToken = PreferenceUtils.getString("TOKEN", "");
                // The string to sign joins key:value segments with '|' and ends with
                // "data:fileMd5=<md5>&". For example, when ts is 1000 the time segment reads
                // "time:1000". The action segment is the only part that changes between the three
                // upload methods.
                String sign = DigestUtils.md5("os:Android|version:5.7.32|action:/mediaapi/file/uploadVideoGIF.action|time:" + ts + "|appToken:" + appToken + "|privateKey:" + MemberApi.privateKey + "|data:fileMd5=" + fileMd5 + "&");
                int phone = (AppInfoModel.isPad()) ? 1 : 0;//平板为 1，否则为 0
                String uniqueId = AppInfoModel.UNIQUE_ID;
                // type is converted with String.valueOf, while the other fields pass as their
                // getters return them. The os and version literals, ts, appToken and fileMd5
                // passed here are the same values that went into the signed string.
                return getMainApi().uploadVideoGif(part, filenameBody, String.valueOf(param.getType()), param.getVodUuid(),
                        param.getSactionUuid(), param.getStartTimes(), param.getEndTimes(), phone, uniqueId,
                        "Android", "5.7.32", appToken, ts, sign, fileMd5);
            }

            @Override
            public BaseParam getRequestParam2() {
                // Returns the caller's UploadCutVideoGifParam reference, since this method builds
                // no RequestParam.
                return param;
            }
        }.getResult();
    }

    /**
     * 上传图片
     */
    public void uploadImage(UploadImageFileParam param, UploadListener listener) {
        // Unlike the other two uploads, all of this setup runs on the calling thread before the
        // call is enqueued, so file access and hashing happen in uploadImage itself.
        File file = param.getFile();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The file name is sent both in the multipart header and as a separate text part, as in
        // the other uploads.
        String fileName = file.getName();
        RequestBody filenameBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileName);

        long ts = System.currentTimeMillis();//当前时间
        String fileMd5 = MemberApi.computeFileMd5(file, null);
        String appToken = PreferenceUtils.getString("TOKEN", "");
        // The signature has the same shape as in the other uploads, with uploadPostImage.action as
        // its action segment.
        String sign = DigestUtils.md5("os:Android|version:5.7.32|action:/mediaapi/file/uploadPostImage.action|time:" + ts + "|appToken:" + appToken + "|privateKey:" + MemberApi.privateKey + "|data:fileMd5=" + fileMd5 + "&");
        int fileLength = 0;
        // try-with-resources closes the stream even if available() throws.
        try (FileInputStream in = new FileInputStream(file)) {
            // On a stream that has just been opened, available() gives the file's byte count as an
            // int; for example, a 2048-byte file yields "2048".
            fileLength = in.available();
        } catch (Exception e) {
        }
        // If opening or reading the file throws, the catch leaves fileLength at 0, and "0" is sent
        // as the length.
        String fileLengthStr = String.valueOf(fileLength);
        int phone = (AppInfoModel.isPad()) ? 1 : 0;//平板为 1，否则为 0
        String uniqueId = AppInfoModel.UNIQUE_ID;
        // Compared with uploadVideo, this call also sends the length and image sort order, and
        // puts phone and uniqueId last.
        getMainApi().uploadPostImage(part, filenameBody, param.getType(), param.getLinkType(), fileLengthStr, param.getImgSort(), "Android", "5.7.32",
                appToken, ts, sign, fileMd5, phone, uniqueId).enqueue(new Callback<ResponseModel<UploadImageResultModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<UploadImageResultModel>> call, Response<ResponseModel<UploadImageResultModel>> response) {
                // When the response or its body is null, the upload counts as failed. A body
                // whose data is null counts as a failed upload.
                if (response != null && response.body() != null) {
                    // A non-2xx HTTP status reaches onResponse with a null body in Retrofit, so it
                    // takes the failure branch below rather than this one.
                    UploadImageResultModel body = response.body().getData();
                    // With a null listener, the response is read and then dropped.
                    if (listener != null) {
                        if (body == null) {
                            listener.onUploadFail();
                        } else {
                            listener.onUploadSuccess(body);
                        }
                    }
                } else if (listener != null) {
                    listener.onUploadFail();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<UploadImageResultModel>> call, Throwable t) {
                // Transport failures always map to onUploadFail; a null listener is ignored.
                if (listener != null) listener.onUploadFail();
            }

        });
    }

    /**
     * 上传视频
     */
    public LiveData<Resource<UploadVideoResultModel>> uploadVideo(UploadVideoFileParam param) {
        // Same signing as uploadImage, but built inside createSource and sent without the length or
        // sort fields.
        return new RemoteResource<UploadVideoResultModel>() {
            // There is no getRequestParam2 override here, unlike uploadCutVideoGif, so
            // RemoteResource gets no param from this upload.
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<UploadVideoResultModel>>> createSource() {
                // The file is read from the param inside createSource, so a null file only fails
                // once createSource runs.
                File file = param.getFile();
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                String fileName = file.getName();
                RequestBody filenameBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileName);
                long ts = System.currentTimeMillis();//当前时间
                String fileMd5 = MemberApi.computeFileMd5(file, null);
                String appToken = PreferenceUtils.getString("TOKEN", "");
                String sign = DigestUtils.md5("os:Android|version:5.7.32|action:/mediaapi/file/uploadPostVideo.action|time:" + ts + "|appToken:" + appToken + "|privateKey:" + MemberApi.privateKey + "|data:fileMd5=" + fileMd5 + "&");
                int phone = (AppInfoModel.isPad()) ? 1 : 0;//平板为 1，否则为 0
                String uniqueId = AppInfoModel.UNIQUE_ID;
                // The argument order differs from uploadPostImage: os and version follow linkType,
                // and there are no length or sort arguments.
                return getMainApi().uploadPostVideo(part, filenameBody, param.getType(), param.getLinkType(), "Android", "5.7.32",
                        appToken, ts, sign, fileMd5, phone, uniqueId);
            }
        }.getResult();
    }
}
