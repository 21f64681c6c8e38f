/*
 * Shares the start-live steps between two pages: it binds to an activity's LiveRoomViewModel,
 * fires requests for the user's live info, the beauty configuration and opening a live room, and
 * turns each LiveData result into a call on a caller-set callback. bind() must run before any
 * request method, because the requests go through the view model it fetches and the observers are
 * attached there. Successful results are kept in ObjectStore before the callback runs.
 * uploadImage() works on its own: it may compress a large JPEG or PNG into the cache directory,
 * uploads the file, deletes the copy and reports through UploadCallback.
 */
package quicklogin;

import app.analytics.LogParams;
import com.veldato.maiduidui.log.LogManager;
import app.network.Resource;
import app.common.Logger;
import app.common2.CachePaths;
import app.common.ResponseChecker;
import app.util5.DigestUtils;
import app.common2.FileUtil;
import app.util5.SvgaImageCache;
import app.common2.ObjectStore;
import app.common2.PreferenceUtils;
import app.shared.MemberApi;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.util.ImageType;
import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.GetUserLiveInfoResultModel;
import com.veldato.maiduidui.http.model.LiveBeautyModel;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.http.params.GetUserLiveInfoParam;
import com.veldato.maiduidui.http.params.OpenLiveParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;

import app.download5.FileSizeFormatter;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开放页面 与 开播页面通用功能抽取 管理类
 */
public class LiveOpenManager {

    /**
     * Public and non-final; used as the log tag for the upload messages.
     */
    public String TAG = LiveOpenManager.class.getSimpleName();

    /**
     * Shared instance handed out by getInstance(). release() sets it back to null, so the next
     * getInstance() builds a new manager.
     */
    public static LiveOpenManager instance;

    /**
     * Always builds a fresh, unbound manager that is not stored in instance, so a caller using it
     * must keep its own reference and call bind().
     */
    public static LiveOpenManager create() {
        return new LiveOpenManager();
    }

    /**
     * Lazily creates the shared manager on the first call. It then returns the same object until
     * release() clears it.
     */
    public static LiveOpenManager getInstance() {
        if (instance == null) {
            instance = create();
        }
        return instance;
    }

    ///////////////////////////////////////////////////////////////////////////
    // viewmodel
    ///////////////////////////////////////////////////////////////////////////
    public LiveRoomViewModel liveRoomViewModel;

    ///////////////////////////////////////////////////////////////////////////
    // callback
    ///////////////////////////////////////////////////////////////////////////
    public UserLiveInfoCallback userLiveInfoCallback;
    /**
     * The callbacks are read only at delivery time through the private getters, so a callback set
     * after a request was fired still receives its result. While a callback is null, its result is
     * dropped silently.
     */
    public BeautyConfigCallback beautyConfigCallback;
    public OpenLiveCallback openLiveCallback;
    /**
     * Used only by uploadImage(), which calls it directly on whatever thread ran the upload.
     */
    public UploadCallback uploadCallback;

    ///////////////////////////////////////////////////////////////////////////
    // values
    ///////////////////////////////////////////////////////////////////////////
    public FragmentActivity activity;

    ///////////////////////////////////////////////////////////////////////////
    // public
    ///////////////////////////////////////////////////////////////////////////
    public void release() {
        // Clears only the open-live callback, the activity and the view model; the other three
        // callbacks stay set on this object.
        openLiveCallback = null;
        activity = null;
        liveRoomViewModel = null;
        instance = null;
    }

    /**
     * Must run before requestUserLiveInfo() or requestBeautyConfig(), which use liveRoomViewModel
     * without a null check. Returns this so a call can be chained after getInstance().
     */
    public LiveOpenManager bind(FragmentActivity fragmentActivity) {

        activity = fragmentActivity;

        // The view model is scoped to the activity, so pages bound to the same activity share its
        // LiveData. The three observers are tied to the activity lifecycle and are removed when it
        // is destroyed.
        liveRoomViewModel = ViewModelProviders.of(fragmentActivity).get(LiveRoomViewModel.class);
        liveRoomViewModel.getOpenLiveResults().observe(fragmentActivity, openLiveObserver);
        liveRoomViewModel.getUserLiveInfoResults().observe(fragmentActivity, userLiveInfoObserver);
        liveRoomViewModel.getbeautyConfigListResult().observe(fragmentActivity, beautyConfigObserver);

        return this;
    }

    public void requestUserLiveInfo() {
        // Only starts the request; the result arrives later through userLiveInfoObserver.
        liveRoomViewModel.getUserLiveInfo(new GetUserLiveInfoParam());
    }

    public void requestBeautyConfig() {
        // The result of this request is delivered through beautyConfigObserver.
        liveRoomViewModel.setBeautyConfigListParam(new NoneParam());
    }

    public void openLive(String title, String coverImage, boolean openType){
        // Returns quietly when bind() has not run or release() has cleared the view model, so no
        // callback fires in that case.
        if(liveRoomViewModel == null)
            return;

        OpenLiveParam mParam = new OpenLiveParam();
        mParam.setLiveCoverImage(coverImage);
        mParam.setLiveTitle(title);
        mParam.setLiveDesc("");
        // openType true sends show type 1 and false sends 0. The description is always sent empty.
        mParam.setLiveShowType(openType ? 1 : 0);
        // The loading dialog is shown only for a BaseActivity that is not finishing.
        // openLiveObserver hides it again on the first non-LOADING result.
        if (activity instanceof BaseActivity && !activity.isFinishing()) {
            ((BaseActivity) activity).showLoadingDialog();
        }
        liveRoomViewModel.openLive(mParam);
    }

    ///////////////////////////////////////////////////////////////////////////
    // private
    ///////////////////////////////////////////////////////////////////////////
    public Observer openLiveObserver = new Observer<Resource<OpenLiveResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<OpenLiveResultModel> resource) {
            if (resource == null) {
                return;
            }
            // LOADING results are skipped, so the dialog stays up until a final status arrives.
            if (resource.status == Status.LOADING) {
                return;
            }
            // Hides the dialog for every final status, before any callback runs.
            if (getActivity() instanceof BaseActivity && !getActivity().isFinishing()) {
                ((BaseActivity) getActivity()).hideLoadingDialog();
            }
            if (resource.status == Status.SUCCESS) {
                // A SUCCESS with no data is treated as a failure using the server's code and
                // message. The return also skips the live_open_info report at the end.
                if (resource.data == null) {
                    if (getOpenLiveCallback() != null) {
                        getOpenLiveCallback().onFail(resource.code, resource.message);
                    }
                    return;
                }

                // A result with no live info, or with an empty push URL, is reported as
                // open_live_data_err and becomes a failure with code -1. Example: live info with
                // uuid 42 but an empty push URL reports the label "42"; missing live info reports
                // "-1".
                if (resource.data.getLiveInfo() == null ||
                        TextUtils.isEmpty(resource.data.getLiveInfo().getPushUrl())) {

                    String liveId = "-1";
                    if (resource.data.getLiveInfo() != null) {
                        liveId = String.valueOf(resource.data.getLiveInfo().getLiveUuid());
                    }
                    LogManager.reportEvent(MddApplication.getApp(), "live_page",
                            "open_live_data_err",
                            liveId,
                            LogFormatter.emptyLogRecord());

                    if (getOpenLiveCallback() != null) {
                        getOpenLiveCallback().onFail(-1, "开播出错，请重试～");
                    }
                    return;
                }

                // Stores the result under the same "LiveInfo" key that userLiveInfoObserver
                // writes, so whichever result arrives later replaces the other.
                ObjectStore.put("LiveInfo", resource.data);
                if (getOpenLiveCallback() != null) {
                    getOpenLiveCallback().onSuccess(resource.data);
                }
            } else {
                // Every final status other than SUCCESS goes to onFail, not only ERROR.
                if (getOpenLiveCallback() != null) {
                    getOpenLiveCallback().onFail(resource.code, resource.message);
                }
            }

            // Reached only after a full success or a non-success status, because the early returns
            // above skip it. Statuses other than SUCCESS and ERROR are not reported. When data or
            // live info is missing, as on ERROR, liveId falls back to -1 and hasPushUrl to 0.
            if (resource.status == Status.SUCCESS || resource.status == Status.ERROR) {
                LogManager.reportEventParams(
                        "live_page",
                        "live_open_info",
                        new LogParams().putLabel("liveId", resource.data == null || resource.data.getLiveInfo() == null ? -1 : resource.data.getLiveInfo().getLiveUuid())
                                .putLabel("isSucceed", resource.status == Status.SUCCESS ? 1 : 0)
                                .putLabel("hasPushUrl", resource.data == null || resource.data.getLiveInfo() == null ||
                                        TextUtils.isEmpty(resource.data.getLiveInfo().getPushUrl()) ? 0 : 1)
                );
            }
        }
    };

    public Observer userLiveInfoObserver = new Observer<Resource<GetUserLiveInfoResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<GetUserLiveInfoResultModel> resource) {
            if (resource == null) return;
            if (resource.status == Status.LOADING)
                return;
            if (resource.status == Status.SUCCESS) {
                // As in openLiveObserver, a SUCCESS with null data is passed on as a failure with
                // the server's code and message. There is no push URL check for this result.
                if (resource.data == null) {
                    if (getUserLiveInfoCallback() != null) {
                        getUserLiveInfoCallback().onFail(resource.code, resource.message);
                    }
                    return;
                }
                // Writes the same ObjectStore key as a successful open-live result, before the
                // callback is notified.
                ObjectStore.put("LiveInfo", resource.data);
                if (getUserLiveInfoCallback() != null) {
                    getUserLiveInfoCallback().onSuccess(resource.data);
                }
            } else {
                if (getUserLiveInfoCallback() != null) {
                    getUserLiveInfoCallback().onFail(resource.code, resource.message);
                }
            }
        }
    };

    public Observer beautyConfigObserver = new Observer<Resource<List<LiveBeautyModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<LiveBeautyModel>> resource) {
            if (resource == null) return;
            if (resource.status == Status.LOADING)
                return;
            if (resource.status == Status.SUCCESS) {
                // A SUCCESS without a list becomes a failure, and nothing is stored.
                if (resource.data == null) {
                    if (getBeautyConfigCallback() != null) {
                        getBeautyConfigCallback().onFail(resource.code, resource.message);
                    }
                    return;
                }
                // The list is put in ObjectStore and handed to BeautyConfig.saveConfigList before
                // the callback runs.
                ObjectStore.put("LiveBeauty", resource.data);
                BeautyConfig.getInstance().saveConfigList(resource.data);
                if (getBeautyConfigCallback() != null) {
                    getBeautyConfigCallback().onSuccess(resource.data);
                }
            } else {
                if (getBeautyConfigCallback() != null) {
                    getBeautyConfigCallback().onFail(resource.code, resource.message);
                }
            }
        }
    };


    /**
     * Receives the open-live outcome. onFail gets either the server's code and message, or -1 with
     * a fixed retry message when live info or the push URL is missing.
     */
    public interface OpenLiveCallback {
        void onSuccess(OpenLiveResultModel result);

        void onFail(int errorCode, String errorMsg);
    }

    public interface UserLiveInfoCallback {
        void onSuccess(GetUserLiveInfoResultModel result);

        void onFail(int errorCode, String errorMsg);
    }

    public interface BeautyConfigCallback {
        void onSuccess(List<LiveBeautyModel> result);

        void onFail(int errorCode, String errorMsg);
    }

    //public
    public void setUserLiveInfoCallback(UserLiveInfoCallback callback) {
        userLiveInfoCallback = callback;
    }

    public void setBeautyConfigCallback(BeautyConfigCallback callback) {
        beautyConfigCallback = callback;
    }

    public void setUploadCallback(UploadCallback callback) {
        uploadCallback = callback;
    }

    public void setOpenLiveCallback(OpenLiveCallback callback) {
        openLiveCallback = callback;
    }

    /**
     * onError carries no detail; the reason only shows in the log, if it is logged at all.
     */
    public interface UploadCallback {
        void onSuccess(String accessUrl);

        void onError();
    }

    /**
     * Runs the whole upload in one call: compress if needed, build the signed parameters, upload,
     * delete the temporary copy, then call uploadCallback. MemberApi.uploadImage is called
     * directly, so the caller chooses the thread. A missing file, a thrown exception or a failed
     * response ends in onError.
     */
    public void uploadImage(String imgPath) {
        Logger.log(TAG, "开始上传:" + imgPath);
        File img = new File(imgPath);
        // A missing path or a directory goes straight to onError without any upload attempt.
        if (img.exists() && img.isFile()) {
            String compressPath = imgPath;
            //文件size超过5M，并且是JPEG/PNG。进行压缩。其他暂不压缩
            long len = img.length();
            double size = FileSizeFormatter.toMegabytes(len);
            // Only files of 5 megabytes or more, as FileSizeFormatter converts them, are
            // compressed, and only when detected as JPEG or PNG. Otherwise compressPath stays
            // equal to imgPath, which later makes deleteThumbnail() keep the file.
            if (size >= 5) {
                ImageType imageType = SvgaImageCache.getImageType(imgPath);
                if (ImageType.JPEG == imageType
                        || ImageType.PNG == imageType) {
                    compressPath = compressImage(imgPath);
                    Logger.log(TAG, "压缩图片地址:" + compressPath);
                } else {
                    Logger.log(TAG, "该格式 不进行压缩:" + compressPath);
                }
            } else {
                Logger.log(TAG, "图片过小 不进行压缩:" + compressPath);
            }
            try {
                //1.获取token
                String token = PreferenceUtils.getString("TOKEN", "");
                //2.set请求参数
                JSONObject rp = new JSONObject();
                // The token is read from preferences with an empty default, so a missing token is
                // still sent, as an empty string.
                rp.put("token", token);
                rp.put("imageType", "headimageurl");
                //3.获取签名
                JSONObject result = DigestUtils.signJson(rp, "headimageurl");
                //4.上传图片
                Map<String, String> params = new HashMap<String, String>();
                Iterator<String> iterator = result.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = result.getString(key);
                    params.put(key, value);
                }
                File imgCompressFile = new File(compressPath);
                // Rechecks the file that will actually be sent, since compressImage() may have
                // returned a new path.
                if (imgCompressFile.exists() && imgCompressFile.isFile()) {
                    try {
                        JSONObject resJson = MemberApi.uploadImage(MemberApi.uploadImagePath,
                                token,
                                imgCompressFile, null);
                        // The compressed copy is deleted as soon as the upload call returns,
                        // before the response is checked, so it goes on both success and failure.
                        // If the upload throws, this line is skipped and the copy stays.
                        deleteThumbnail(imgPath, compressPath);
                        // A failed response is logged with its full JSON and reported through
                        // onError.
                        if (ResponseChecker.isFailed(resJson)) {
                            Logger.log(TAG, "上传图片失败:" + resJson.toString());
                            if (uploadCallback != null) {
                                uploadCallback.onError();
                            }
                        } else {
                            try {
                                JSONObject data = resJson.getJSONObject("data");
                                // optString gives an empty URL when accessUrl is absent, and
                                // onSuccess is still called with it. A missing data object throws
                                // instead and ends in onError.
                                String accessUrl = data.optString("accessUrl");
                                if (uploadCallback != null) {
                                    uploadCallback.onSuccess(accessUrl);
                                }
                                Logger.log(TAG, "上传图片成功:" + accessUrl);
                            } catch (JSONException e) {
                                if (uploadCallback != null) {
                                    uploadCallback.onError();
                                }
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        if (uploadCallback != null) {
                            uploadCallback.onError();
                        }
                    }
                } else {
                    if (uploadCallback != null) {
                        uploadCallback.onError();
                    }
                }
            } catch (Exception e) {
                if (uploadCallback != null) {
                    uploadCallback.onError();
                }
            }
        } else {
            if (uploadCallback != null) {
                uploadCallback.onError();
            }
        }
    }

    /**
     * 压缩图片
     */
    public final String compressImage(String imgPath) {
        File imgFile = new File(imgPath);
        // Builds the target by prefixing the file name; for example, a.png becomes <cache
        // dir>/app_mdd_crop/photo_a.png. The parent folder is created when missing.
        String compressDir = CachePaths.getCacheDirPath(activity) + "/app_mdd_crop/photo_";
        String savePath = compressDir + imgFile.getName();
        String dir = new File(savePath).getParent();
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        ImageType imageType = SvgaImageCache.getImageType(imgPath);
        // Every type except WEBP is compressed with the JPEG flag set, PNG included.
        boolean bJpeg = !(imageType == ImageType.WEBP);

        File imgCompressFile = SvgaImageCache.getInstance().compressImage(imgPath, savePath, bJpeg);
        // When compression yields no file, the original path is returned, so the upload falls back
        // to the original and deleteThumbnail() leaves it alone.
        if (imgCompressFile != null) {
            return imgCompressFile.toString();
        } else {
            return imgPath;
        }
    }

    /**
     * 删除缩略图文件
     */
    public final void deleteThumbnail(String path, String thumbnail) {
        // Equal paths mean no copy was made, so the caller's original image is never deleted here.
        // Errors while deleting are only printed.
        boolean isSameThumbnailPath = TextUtils.equals(path, thumbnail);
        if (isSameThumbnailPath) {
            return;
        }
        try {
            FileUtil.deleteRegularFile(thumbnail);
            Logger.log(TAG, "删除缩略图:" + thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The getters read the fields at call time, so the observers see callbacks set after bind()
     * and a null activity after release().
     */
    private FragmentActivity getActivity() {
        return activity;
    }

    private UserLiveInfoCallback getUserLiveInfoCallback() {
        return userLiveInfoCallback;
    }

    private BeautyConfigCallback getBeautyConfigCallback() {
        return beautyConfigCallback;
    }

    private OpenLiveCallback getOpenLiveCallback() {
        return openLiveCallback;
    }


}
