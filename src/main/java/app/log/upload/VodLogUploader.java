/*
 * Uploads a single log file with the same signed request scheme as LogUploader, but with a
 * different action path and repository method, and with no retry or activity check. Response and
 * failure outcomes go to a DownloadProgressHelper, whose listener forwards them to the optional
 * LogUploader.UploadCallback. Failure codes follow the same convention: -3 for a null response and
 * -2 for a transport failure.
 */
package app.log.upload;

import android.text.TextUtils;

import app.UploadHelper;
import app.build.BuildInfo;
import app.common.DebugLog2;
import app.download.DownloadProgressHelper;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.repository.FileUploadRepository;
import app.util5.LegacySpUtil;
import app.util5.DigestUtils;

import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.UploadImageResultModel;
import com.veldato.maiduidui.http.params.UploadImageFileParam;
import com.veldato.maiduidui.model.AppInfoModel;

import java.io.File;

public class VodLogUploader {

    public static final String TAG = "b";
    public FileUploadRepository uploadApi = new FileUploadRepository();

    /**
     * callback may be null; the helper's listener checks it before each call. The signature string
     * differs from LogUploader's only in the action path, with the same field order.
     */
    public void uploadVodLog(String type, final File file, LogUploader.UploadCallback callback) {

        String fileMD5Hex = UploadHelper.md5(file, null);
        long timestamp = System.currentTimeMillis();
        String accessToken = LegacySpUtil.getStringOrDefault("TOKEN", "");
        String signSrc = "os:Android|version:" + BuildInfo.versionName + "|action:/mediaapi/file/uploadVodLog.action|time:" + timestamp + "|appToken:"
                + accessToken + "|privateKey:" + UploadHelper.privateKey + "|data:fileMd5=" + fileMD5Hex + "&";
        String sign = DigestUtils.md5(signSrc);

        final UploadImageFileParam param = new UploadImageFileParam();
        param.setSize(String.valueOf(file.length()));
        param.setOs("Android");
        param.setVersion(BuildInfo.versionName);
        param.setAppToken(LegacySpUtil.getStringOrDefault("TOKEN", ""));
        param.setDeviceType(AppInfoModel.isPad() ? 1 : 0);
        param.setTime(timestamp);
        param.setSign(sign);
        param.setFileMd5(fileMD5Hex);
        param.setFile(file);
        param.setDeviceNum(AppInfoModel.UNIQUE_ID);

        if (!TextUtils.isEmpty(type)) param.setType(type);
        uploadApi.enqueueImageUploadFallback(param, new Callback<ResponseModel<UploadImageResultModel>>() {

            // Created once per request as a field of this anonymous callback, so its listener can
            // reach the captured callback.
            public final DownloadProgressHelper progressHelper = new DownloadProgressHelper(new DownloadProgressHelper.Listener() {
                @Override
                public void onUploaded(String fileUrl, String localPath) {
                    if (callback != null) {
                        callback.onFileUploaded(fileUrl, localPath);
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    if (callback != null) {
                        callback.onUploadFailed(errorCode);
                    }
                }
            });


            @Override
            public void onResponse(Call<ResponseModel<UploadImageResultModel>> call, Response<ResponseModel<UploadImageResultModel>> response) {
                if (response != null) {
                    int code = response.code();
                    DebugLog2.logDetail(TAG, "upload code = " + code);

                    ResponseModel<UploadImageResultModel> body = response.body();
                    int msgType = body != null ? body.getMsgType() : -1;
                    // These branches only log; the outcome itself goes to the helper below.
                    if (body != null && body.isSuccessful()) {
                        DebugLog2.printMessage(TAG, file.getName() + "上传成功");
                    } else {
                        DebugLog2.printMessage(TAG, file.getName() + "上传失败");
                    }


                    // Passes the success flag, the access URL (null without a body or data), the
                    // local path and msgType (-1 without a body).
                    progressHelper.handleResult((body != null && body.isSuccessful()),
                            body != null && body.getData() != null ? body.getData().getAccessUrl() : null,
                            String.valueOf(file),
                            msgType);
                } else {
                    progressHelper.handleFailure(-3);//response is null
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<UploadImageResultModel>> call, Throwable t) {
                DebugLog2.logDetail(TAG, "upload = failure");
                progressHelper.handleFailure(-2);//failure
            }

        });
    }

    public static String getTag() {
        return TAG;
    }
}
