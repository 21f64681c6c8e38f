/*
 * Uploads one log file through the uploadVodLog action. The request is signed the same way as in
 * LogUploadManager.uploadFile, but it goes through a different repository call, with no retry and
 * no LogEntry. The outcome goes to at most one UploadBatch, which may be null.
 */
package app.log2;

import android.text.TextUtils;

import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.UploadImageResultModel;
import com.veldato.maiduidui.http.params.UploadImageFileParam;
import com.veldato.maiduidui.model.AppInfoModel;

import app.common2.ConfigUtils;
import app.util5.DigestUtils;
import app.common.Logger;
import app.log2.LogUploadManager.UploadBatch;
import app.shared.MemberApi;
import app.repository.FileUploadRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;

/**
 * 点播日志上传
 */
public class VodLogUploader {

    public static final String tag = "b";

    public FileUploadRepository repository;


    /**
     * Each uploader holds its own repository.
     */
    public VodLogUploader() {
        repository = new FileUploadRepository();
    }

    /**
     * Each call reports one outcome to the batch: success with the access URL and local path, or a
     * failure code. The code is the body's msgType (-1 without a body), -3 for a null response, or
     * -2 for a transport failure.
     */
    public void uploadVodLog(String type, File logFile, UploadBatch batch) {
        String fileMd5 = MemberApi.computeFileMd5(logFile, null);

        // The same timestamp is both signed and sent in the request.
        Long uploadTime = System.currentTimeMillis();
        String encryptedStr = ConfigUtils.getString("TOKEN", "");

        // Same layout as in LogUploadManager, with only the action path changed; the version and
        // other values sent below must repeat the signed ones.
        String strToSign = "os:Android|version:5.7.32|action:/mediaapi/file/uploadVodLog.action|time:" + uploadTime
                + "|appToken:" + encryptedStr
                + "|privateKey:" + MemberApi.privateKey
                + "|data:" + "fileMd5=" + fileMd5 + "&";

        String sign = DigestUtils.md5(strToSign);

        UploadImageFileParam uploadImageFileParam = new UploadImageFileParam();
        uploadImageFileParam.setSize(logFile.length() + "");
        uploadImageFileParam.setOs("Android");
        uploadImageFileParam.setVersion("5.7.32");
        uploadImageFileParam.setAppToken(ConfigUtils.getString("TOKEN", ""));
        uploadImageFileParam.setDeviceType(AppInfoModel.isPad() ? 1 : 0);
        uploadImageFileParam.setTime(uploadTime);
        uploadImageFileParam.setSign(sign);
        uploadImageFileParam.setFileMd5(fileMd5);
        uploadImageFileParam.setFile(logFile);
        uploadImageFileParam.setDeviceNum(AppInfoModel.UNIQUE_ID);
        // A null or empty type leaves the request's type unset.
        if (!TextUtils.isEmpty(type)) {
            uploadImageFileParam.setType(type);
        }


        // Goes through enqueueImageUploadFallback, not the enqueueImageUploadAlt call that
        // LogUploadManager uses.
        repository.enqueueImageUploadFallback(uploadImageFileParam, new Callback<ResponseModel<UploadImageResultModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<UploadImageResultModel>> call, Response<ResponseModel<UploadImageResultModel>> response) {
                if (response != null) {
                    int code = response.code();
                    Logger.debug(tag, "upload code = " + code);
                    ResponseModel<UploadImageResultModel> model = response.body();
                    if (model != null) {
                        model.getMsgType();
                    }
                    // Success is decided by the body's isSuccessful flag, not the HTTP status
                    // alone.
                    if (model != null && model.isSuccessful()) {
                        String accessUrl = null;
                        if (model.getData() != null) {
                            accessUrl = model.getData().getAccessUrl();
                        }
                        notifySucceeded(accessUrl, String.valueOf(logFile));
                        Logger.info(tag, logFile.getName() + "上传成功");
                    } else {
                        Logger.info(tag, logFile.getName() + "上传失败");
                        // A failure with a body passes its msgType to the batch; without a body
                        // the batch gets -1.
                        notifyFailed(model != null ? model.getMsgType() : -1);
                    }
                } else {
                    if (batch != null) {
                        notifyFailed(-3);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<UploadImageResultModel>> call, Throwable t) {
                Logger.debug(tag, "upload = failure");
                notifyFailed(-2);
            }

            public final void notifyFailed(int code) {
                if (!hasBatch())
                    return;

                batch.onFailed(code);

            }

            public final void notifySucceeded(String uploadedUrl, String uploadedFilePath) {
                if (!hasBatch())
                    return;

                batch.onSucceeded(uploadedUrl, uploadedFilePath);
            }

            // All batch reporting goes through this check.
            public final boolean hasBatch() {
                return batch != null;
            }
        });
    }
}
