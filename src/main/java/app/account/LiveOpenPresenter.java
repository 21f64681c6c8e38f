package app.account;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.download5.FileSizeFormatter;
import app.UploadHelper;

import app.analytics.EventLogBuilder;
import com.veldato.maiduidui.log.LogManager;
import app.common.DebugLog2;
import app.common.ResponseChecker;
import app.common.StorageUtils;
import app.network.Resource;
import app.util5.DigestUtils;
import app.common2.FileUtil;
import app.util5.LegacySpUtil;
import app.util5.SvgaImageCache;
import app.util5.ValueStore;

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

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveOpenPresenter {
    private static LiveOpenPresenter instance;
    private String tag = LiveOpenPresenter.class.getSimpleName();

    private FragmentActivity activity;
    private LiveRoomViewModel liveRoomViewModel;
    private OpenLiveListener openLiveListener;
    private LiveInfoListener liveInfoListener;
    private BeautyListListener beautyListListener;
    private ImageUploadListener imageUploadListener;

    public interface OpenLiveListener {
        void onSuccess(OpenLiveResultModel openLiveResultModel);

        void onFail(int index, String failMessage);
    }

    public interface LiveInfoListener {
        void onSuccess(GetUserLiveInfoResultModel liveInfoModel);

        void onFail(int index, String failMessage);
    }
    public interface BeautyListListener {
        void onSuccess(List<LiveBeautyModel> liveBeautyModels);

        void onFail(int index, String failMessage);
    }

    public interface ImageUploadListener {
        void onUploaded(String filePath);

        void onError();
    }

    /**
     * Created on first call and kept until release() clears it.
     */
    public static LiveOpenPresenter getInstance() {
        if (instance == null) {
            instance = new LiveOpenPresenter();
        }
        return instance;
    }

    /**
     * 开播
     */
    public void openLive(String liveTitle, String liveImgUrl, boolean isHAngleLive) {
        // Before bind() or after release() this returns without calling the listener.
        if (liveRoomViewModel == null) {
            return;
        }
        OpenLiveParam param = new OpenLiveParam();
        param.setLiveCoverImage(liveImgUrl);
        param.setLiveTitle(liveTitle);
        param.setLiveDesc("");
        // 1 when isHAngleLive is true, otherwise 0.
        param.setLiveShowType(isHAngleLive ? 1 : 0);

        if (activity instanceof BaseActivity && !activity.isFinishing()) {
            ((BaseActivity) activity).showLoadingDialog();
        }
        liveRoomViewModel.openLive(param);
    }

    public void setOpenLiveResultListener(OpenLiveListener liveListener) {
        this.openLiveListener = liveListener;
    }

    private Observer<Resource<OpenLiveResultModel>> openLiveObserver = new Observer<Resource<OpenLiveResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<OpenLiveResultModel> openLiveResultModelResource) {
            if (openLiveResultModelResource == null) {
                return;
            }
            // LOADING is ignored so that the loading dialog shown by openLive stays up until a
            // final status arrives.
            if (openLiveResultModelResource.status == Status.LOADING) {
                return;
            }
            // The dialog is hidden before branching, so every success and failure path below
            // dismisses it. The isFinishing check keeps dialog calls away from an activity that is
            // closing.
            if (activity instanceof BaseActivity && !activity.isFinishing()) {
                ((BaseActivity) activity).hideLoadingDialog();
            }
            if (openLiveResultModelResource.status == Status.SUCCESS) {
                if (openLiveResultModelResource.data == null) {
                    if (openLiveListener != null) {
                        openLiveListener.onFail(openLiveResultModelResource.index, openLiveResultModelResource.message);
                    }
                    return;
                }
                // A success with no live info or an empty push URL is reported as a failure with
                // index -1, and logged with liveId "-1" when live info is absent. The early return
                // below means the summary event further down is not logged for this case.
                if (openLiveResultModelResource.data.getLiveInfo() == null || TextUtils.isEmpty(openLiveResultModelResource.data.getLiveInfo().getPushUrl())) {
                    // 上报埋点
                    String liveId = openLiveResultModelResource.data.getLiveInfo() == null ? "-1" : String.valueOf(openLiveResultModelResource.data.getLiveInfo().getLiveUuid());
                    LogManager.deprecatedNoopQ(MddApplication.getApp(), "live_page", "open_live_data_err", liveId, LogFormatter.emptyLogRecord());
                    if (openLiveListener != null) {
                        openLiveListener.onFail(-1, "开播出错，请重试～");
                    }
                    return;
                }
                // 缓存直播信息
                ValueStore.put("LiveInfo", openLiveResultModelResource.data);
                // 前端触发开播逻辑
                if (openLiveListener != null) {
                    openLiveListener.onSuccess(openLiveResultModelResource.data);
                }
            } else {
                if (openLiveListener != null) {
                    openLiveListener.onFail(openLiveResultModelResource.index, openLiveResultModelResource.message);
                }
            }
            // 上报埋点
            if (openLiveResultModelResource.status == Status.SUCCESS || openLiveResultModelResource.status == Status.ERROR) {
                LogManager.logEvent("live_page", "live_open_info",
                        new EventLogBuilder().addLabel("liveId", (openLiveResultModelResource.data != null && openLiveResultModelResource.data.getLiveInfo() != null) ? openLiveResultModelResource.data.getLiveInfo().getLiveUuid() : -1)
                                .addLabel("isSucceed", openLiveResultModelResource.status == Status.SUCCESS ? 1 : 0)
                                .addLabel("hasPushUrl", (openLiveResultModelResource.data == null || openLiveResultModelResource.data.getLiveInfo() == null || TextUtils.isEmpty(openLiveResultModelResource.data.getLiveInfo().getPushUrl())) ? 0 : 1));
            }
        }
    };

    private Observer<Resource<GetUserLiveInfoResultModel>> liveInfoObserver = new Observer<Resource<GetUserLiveInfoResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<GetUserLiveInfoResultModel> getUserLiveInfoResultModelResource) {
            if (getUserLiveInfoResultModelResource == null) {
                return;
            }
            if (getUserLiveInfoResultModelResource.status == Status.LOADING) {
                return;
            }
            if (getUserLiveInfoResultModelResource.status == Status.SUCCESS) {
                if (getUserLiveInfoResultModelResource.data == null) {
                    if (liveInfoListener != null) {
                        liveInfoListener.onFail(getUserLiveInfoResultModelResource.index, getUserLiveInfoResultModelResource.message);
                    }
                    return;
                }
                // 缓存直播信息
                ValueStore.put("LiveInfo", getUserLiveInfoResultModelResource.data);
                if (liveInfoListener != null) {
                    liveInfoListener.onSuccess(getUserLiveInfoResultModelResource.data);
                }
            } else {
                if (liveInfoListener != null) {
                    liveInfoListener.onFail(getUserLiveInfoResultModelResource.index, getUserLiveInfoResultModelResource.message);
                }
            }
        }
    };

    private Observer<Resource<List<LiveBeautyModel>>> beautyListObserver = new Observer<Resource<List<LiveBeautyModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<LiveBeautyModel>> getUserLiveInfoResultModelResource) {
            if (getUserLiveInfoResultModelResource == null) {
                return;
            }
            if (getUserLiveInfoResultModelResource.status == Status.LOADING) {
                return;
            }
            if (getUserLiveInfoResultModelResource.status == Status.SUCCESS) {
                if (getUserLiveInfoResultModelResource.data == null) {
                    if (beautyListListener != null) {
                        beautyListListener.onFail(getUserLiveInfoResultModelResource.index, getUserLiveInfoResultModelResource.message);
                    }
                    return;
                }
                // 缓存美颜配置
                ValueStore.put("LiveBeauty", getUserLiveInfoResultModelResource.data);
                BeautyConfig.getInstance().saveConfigList(getUserLiveInfoResultModelResource.data);
                if (beautyListListener != null) {
                    beautyListListener.onSuccess(getUserLiveInfoResultModelResource.data);
                }
            } else {
                if (beautyListListener != null) {
                    beautyListListener.onFail(getUserLiveInfoResultModelResource.index, getUserLiveInfoResultModelResource.message);
                }
            }
        }
    };

    private LiveOpenPresenter() {
    }

    /**
     * Must run before any request method, because those use liveRoomViewModel without a null
     * check. The observers are tied to this activity's lifecycle.
     */
    public LiveOpenPresenter bind(FragmentActivity activity) {
        this.activity = activity;
        this.liveRoomViewModel = ViewModelProviders.of(activity).get(LiveRoomViewModel.class);

        this.liveRoomViewModel.getOpenLiveResults().observe(activity, openLiveObserver);
        this.liveRoomViewModel.getUserLiveInfoResults().observe(activity, liveInfoObserver);
        this.liveRoomViewModel.getbeautyConfigListResult().observe(activity, beautyListObserver);
        return this;
    }

    /**
     * After this, getInstance() builds a new instance, so bind() must be called again before any
     * request.
     */
    public void release() {
        this.openLiveListener = null;
        this.liveRoomViewModel = null;
        this.activity = null;
        instance = null;
    }

    public void requestUserLiveInfo() {
        this.liveRoomViewModel.getUserLiveInfo(new GetUserLiveInfoParam());
    }

    public void setGetLiveInfoResultListener(LiveInfoListener liveInfoListener) {
        this.liveInfoListener = liveInfoListener;
    }

    public void requestBeautyConfigList() {
        this.liveRoomViewModel.setBeautyConfigListParam(new NoneParam());
    }

    public void setGetbeautyConfigListResultListenerListener(BeautyListListener beautyListListener) {
        this.beautyListListener = beautyListListener;
    }

    public void setOnImageUploadListener(ImageUploadListener imageUploadListener) {
        this.imageUploadListener = imageUploadListener;
    }

    public void uploadImage(String imagePath) {
        DebugLog2.logVerbose(tag, "开始上传:" + imagePath);
        File mfile = new File(imagePath);
        if (mfile.exists() && mfile.isFile()) {
            String compressImagePath = imagePath;
            // Files below 5 by FileSizeFormatter.toKilobytes are uploaded as they are. Larger ones
            // are compressed only when they are JPEG or PNG.
            double length = FileSizeFormatter.toKilobytes(mfile.length());
            if (length < 5) {
                DebugLog2.logVerbose(tag, "图片过小 不进行压缩:" + imagePath);
            } else {
                ImageType imageType = SvgaImageCache.getImageType(imagePath);
                if (ImageType.JPEG == imageType || ImageType.PNG == imageType) {
                    compressImagePath = compressImage(imagePath);
                    DebugLog2.logVerbose(tag, "压缩图片地址:" + compressImagePath);
                } else {
                    DebugLog2.logVerbose(tag, "该格式 不进行压缩:" + imagePath);
                }
            }
            // Exceptions from reading the token, building the JSON or signing land in the outer
            // catch and are reported through onError.
            try {
                // When no token is stored, an empty string is sent.
                String token = LegacySpUtil.getStringOrDefault("TOKEN", "");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", token);
                jsonObject.put("imageType", "headimageurl");
                JSONObject signJsonObj = DigestUtils.signJson(jsonObject, "headimageurl");
                Map<String, String> params = new HashMap<>();
                Iterator<String> it = signJsonObj.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    params.put(key, signJsonObj.getString(key));
                }
                // This is the original path when compression was skipped or failed.
                final File compressFile = new File(compressImagePath);
                if (compressFile.exists() && compressFile.isFile()) {
                    try {
                        // The upload returns its JSON result directly, so this method waits on the
                        // calling thread until the upload completes.
                        JSONObject result = UploadHelper.uploadImage(UploadHelper.uploadImagePath, token, compressFile, null);
                        // The compressed copy is deleted right after the upload call returns,
                        // before the result is checked, so it is removed on both success and
                        // server error.
                        deleteThumbnail(imagePath,compressImagePath);
                        if (ResponseChecker.isError(result)) {
                            DebugLog2.logVerbose(tag, "上传图片失败:" + result.toString());
                            if (imageUploadListener != null) {
                                imageUploadListener.onError();
                            }
                        } else {
                            try {
                                // A response without a "data" object throws and ends in onError. A
                                // missing accessUrl gives "" through optString, and onUploaded is
                                // still called with it.
                                JSONObject data = result.getJSONObject("data");
                                String accessUrl = data.optString("accessUrl");
                                if (imageUploadListener != null) {
                                    imageUploadListener.onUploaded(accessUrl);
                                }
                                DebugLog2.logVerbose(tag, "上传图片成功:" + accessUrl);
                            } catch (JSONException e) {
                                if (imageUploadListener != null) {
                                    imageUploadListener.onError();
                                }
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        if (imageUploadListener != null) {
                            imageUploadListener.onError();
                        }
                    }
                } else {
                    if (imageUploadListener != null) {
                        imageUploadListener.onError();
                    }
                }
            } catch (Exception e) {
                if (imageUploadListener != null) {
                    imageUploadListener.onError();
                }
            }
        } else {
            if (imageUploadListener != null) {
                imageUploadListener.onError();
            }
        }
    }
    /**
     * 获取压缩后的图片
     */
    private String compressImage(String imagePath) {
        File file = new File(imagePath);
        String photoCacheDir = StorageUtils.getStorageDir(activity);
        // For a source "/x/a.jpg" this gives "<storage dir>/app_mdd_crop/photo_a.jpg". A later
        // source with the same file name overwrites the earlier copy.
        String outputPath = photoCacheDir + "/app_mdd_crop/photo_" + file.getName();
        File parentFile = new File(outputPath).getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        ImageType imageType = SvgaImageCache.getImageType(imagePath);
        // compressImage is only reached for JPEG or PNG, so this is always true here.
        boolean isSaveAsPng = imageType != ImageType.WEBP;
        File resultFile = SvgaImageCache.getInstance().compressImage(imagePath, outputPath, isSaveAsPng);
        // If compression fails, the original path is returned. The upload then sends the
        // uncompressed file and deleteThumbnail does nothing.
        if (resultFile == null) {
            return imagePath;
        }
        return resultFile.toString();
    }
    private void deleteThumbnail(String sourceFile,String tempFile) {
        // Equal paths mean compression was skipped or fell back, so no temporary copy exists.
        // Returning here keeps the source image from being deleted.
        if(TextUtils.equals(sourceFile,tempFile)){
            return;
        }
        try {
            FileUtil.deleteFile(tempFile);
            DebugLog2.logVerbose(tag,"删除缩略图:"+tempFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
